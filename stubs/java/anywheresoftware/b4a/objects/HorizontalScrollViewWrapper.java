// Stand-in for the B4A runtime: HorizontalScrollView holding one Panel of the given width.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class HorizontalScrollViewWrapper extends ViewWrapper<HorizontalScrollView> {
	private final PanelWrapper panel = new PanelWrapper();

	@Override
	protected HorizontalScrollView createView(Context context) {
		return new HorizontalScrollView(context);
	}

	/**
	 * Unlike B4A's HorizontalScrollView, this one never raises eventName_ScrollChanged when the
	 * view scrolls.
	 */
	public void Initialize(BA ba, int width, String eventName) {
		super.Initialize(ba, eventName);
		panel.setObject(new BALayout(ba.context));
		getObject().addView(panel.getObject(), new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public PanelWrapper getPanel() {
		return panel;
	}
}
