// Stand-in for the B4A runtime: the Activity object of B4A code, whose views stand on the activity's BALayout.
package anywheresoftware.b4a.objects;

import android.content.Context;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends PanelWrapper {
	private final BA ba;

	public ActivityWrapper(BA ba, String eventName) {
		this.ba = ba;
		setObject(ba.vg);
	}

	@Override
	protected BALayout createView(Context context) {
		return ba.vg;
	}

	public void reinitializeForShell(BA ba, String eventName) {
		// shell mode is never on in this app
	}

	public void setTitle(CharSequence title) {
		ba.activity.setTitle(title);
	}

	public void Finish() {
		ba.activity.finish();
	}
}
