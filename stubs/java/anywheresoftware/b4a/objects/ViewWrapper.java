// Stand-in for the B4A runtime: the base of the view wrappers; a click raises eventName_click.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public abstract class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	protected abstract T createView(Context context);

	public void Initialize(final BA ba, String eventName) {
		setObject(createView(ba.context));
		getObject().setId(++lastId);
		final String click = eventName.toLowerCase(BA.cul) + "_click";
		// Only eventName_click is wired here; the B4A runtime also wires eventName_LongClick when
		// that sub exists, so a long-click handler never runs under this stub.
		if (ba.subExists(click))
			getObject().setOnClickListener(v -> ba.raiseEvent(v, click));
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setPadding(int[] padding) {
		getObject().setPadding(padding[0], padding[1], padding[2], padding[3]);
	}

	public void setHeight(int height) {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (lp == null)
			getObject().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		else {
			lp.height = height;
			getObject().requestLayout();
		}
	}

	// the place a view was given, readable before any layout pass
	public int getLeft() {
		return getObject().getLayoutParams() instanceof BALayout.LayoutParams lp ? lp.left : getObject().getLeft();
	}

	public int getTop() {
		return getObject().getLayoutParams() instanceof BALayout.LayoutParams lp ? lp.top : getObject().getTop();
	}

	public int getWidth() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp != null && lp.width >= 0 ? lp.width : getObject().getWidth();
	}

	public int getHeight() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp != null && lp.height >= 0 ? lp.height : getObject().getHeight();
	}
}
