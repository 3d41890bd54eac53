// Stand-in for the B4A library customfonts (njdude): a typeface loaded from the assets.
package njdude.fontawesome.lib;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class customfonts {
	private final AbsObjectWrapper<Typeface> typeface = new AbsObjectWrapper<Typeface>();

	public String _initialize(BA ba, String fontFile) {
		typeface.setObject(Typeface.createFromAsset(ba.context.getAssets(), fontFile));
		return "";
	}

	public AbsObjectWrapper<Typeface> _setcustomfonts() {
		return typeface;
	}
}
