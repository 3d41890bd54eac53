// Stand-in for the B4A runtime: CanvasWrapper's Bitmap.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.Common;

public class CanvasWrapper {
	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public void Initialize(String dir, String fileName) throws IOException {
			try (InputStream in = Common.File.OpenInput(dir, fileName)) {
				setObject(BitmapFactory.decodeStream(in));
			}
		}

		/** Loads the bitmap scaled to fit width x height, keeping its aspect ratio when asked. */
		public void InitializeResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) throws IOException {
			Initialize(dir, fileName);
			Bitmap b = getObject();
			float sx = (float) width / b.getWidth(), sy = (float) height / b.getHeight();
			if (keepAspectRatio)
				sx = sy = Math.min(sx, sy);
			setObject(Bitmap.createScaledBitmap(b, Math.round(b.getWidth() * sx), Math.round(b.getHeight() * sy), true));
		}
	}
}
