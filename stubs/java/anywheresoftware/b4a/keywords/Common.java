// Stand-in for the B4A runtime: the keywords of B4A code (anywheresoftware.b4a.keywords.Common).
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Common {
	public static final boolean True = true, False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static float Density = 1;
	private static ProgressDialog progressDialog;

	public static class Colors {
		public static final int Black = 0xFF000000, White = 0xFFFFFFFF, Green = 0xFF00FF00, Cyan = 0xFF00FFFF,
				Yellow = 0xFFFFFF00, Magenta = 0xFFFF00FF, Blue = 0xFF0000FF;
	}

	public static class Gravity {
		public static final int CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL,
				CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL, RIGHT = android.view.Gravity.RIGHT,
				FILL = android.view.Gravity.FILL;
	}

	public static class Bit {
		public static int Or(int a, int b) {
			return a | b;
		}
	}

	public static class DialogResponse {
		public static final int POSITIVE = AlertDialog.BUTTON_POSITIVE, CANCEL = AlertDialog.BUTTON_NEUTRAL,
				NEGATIVE = AlertDialog.BUTTON_NEGATIVE;
	}

	public static class DateTime {
		private static String dateFormat = "MM/dd/yyyy", timeFormat = "HH:mm:ss";

		public static long getNow() {
			return System.currentTimeMillis();
		}

		public static void setDateFormat(String format) {
			dateFormat = format;
		}

		public static void setTimeFormat(String format) {
			timeFormat = format;
		}

		public static String Date(long ticks) {
			return new SimpleDateFormat(dateFormat, BA.cul).format(new java.util.Date(ticks));
		}

		public static String Time(long ticks) {
			return new SimpleDateFormat(timeFormat, BA.cul).format(new java.util.Date(ticks));
		}
	}

	public static class File {
		public static String getDirAssets() {
			return "AssetsDir";
		}

		public static String getDirInternalCache() {
			return BA.applicationContext.getCacheDir().getPath();
		}

		public static InputStream OpenInput(String dir, String fileName) throws IOException {
			if (dir.equals(getDirAssets()))
				return BA.applicationContext.getAssets().open(fileName);
			return new FileInputStream(new java.io.File(dir, fileName));
		}

		public static AbsObjectWrapper<OutputStream> OpenOutput(String dir, String fileName, boolean append) throws IOException {
			AbsObjectWrapper<OutputStream> out = new AbsObjectWrapper<OutputStream>();
			out.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
			return out;
		}

		public static String ReadString(String dir, String fileName) throws IOException {
			try (InputStream in = OpenInput(dir, fileName)) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		}

		public static List ReadList(String dir, String fileName) throws IOException {
			List lines = new List();
			lines.Initialize();
			for (String line : ReadString(dir, fileName).split("\r?\n"))
				lines.Add(line);
			return lines;
		}
	}

	public static class Application {
		public static String getLabelName() {
			return BA.applicationContext.getApplicationInfo().loadLabel(BA.applicationContext.getPackageManager()).toString();
		}

		public static String getVersionName() throws Exception {
			return BA.applicationContext.getPackageManager().getPackageInfo(BA.applicationContext.getPackageName(), 0).versionName;
		}
	}

	public static int PerXToCurrent(float percentage, BA ba) {
		return (int) (ba.vg.getWidth() * percentage / 100);
	}

	public static int PerYToCurrent(float percentage, BA ba) {
		return (int) (ba.vg.getHeight() * percentage / 100);
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static Object Sender(BA ba) {
		return ba.sharedProcessBA.sender;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.Initialize(dir, fileName);
		return b;
	}

	// the activity to show a dialog on or start from, where the BA is a process BA
	private static Context activityContext(BA ba) {
		if (ba.activity != null)
			return ba.activity;
		BA activityBA = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
		return activityBA != null ? activityBA.activity : BA.applicationContext;
	}

	public static void StartActivity(BA ba, Object activity) {
		Context context = activityContext(ba);
		// Only a Class is accepted here. The B4A keyword also takes an activity name or an Intent,
		// which this cast would reject with a ClassCastException.
		Intent intent = new Intent(context, (Class<?>) activity);
		if (!(context instanceof android.app.Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Msgbox.showModal(new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message)
				.setPositiveButton("OK", null).create());
	}

	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			Bitmap icon, BA ba) {
		return Msgbox.showButtons(new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message),
				positive, cancel, negative, icon);
	}

	public static void MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
		// Returns nothing and raises no Msgbox_Result event when closed, unlike the B4A keyword,
		// which returns the dialog as an object and raises that event.
		new AlertDialog.Builder(activityContext(ba)).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
	}

	/** Returns the index of the item chosen, or DialogResponse.CANCEL. */
	public static int InputList(List items, CharSequence title, int checkedItem, BA ba) {
		final int[] result = {DialogResponse.CANCEL};
		CharSequence[] texts = new CharSequence[items.getSize()];
		for (int i = 0; i < texts.length; i++)
			texts[i] = BA.ObjectToCharSequence(items.Get(i));
		Msgbox.showModal(new AlertDialog.Builder(ba.context).setTitle(title)
				.setItems(texts, (d, which) -> result[0] = which).create());
		return result[0];
	}

	/** Shows the map's keys with check boxes set from its values; writes True/False back into the map. */
	public static void InputMap(Map map, CharSequence title, BA ba) {
		CharSequence[] keys = new CharSequence[map.getSize()];
		final boolean[] checked = new boolean[keys.length];
		for (int i = 0; i < keys.length; i++) {
			keys[i] = BA.ObjectToCharSequence(map.GetKeyAt(i));
			checked[i] = Boolean.TRUE.equals(map.GetValueAt(i));
		}
		Msgbox.showModal(new AlertDialog.Builder(ba.context).setTitle(title)
				.setMultiChoiceItems(keys, checked, (d, which, isChecked) -> checked[which] = isChecked)
				.setPositiveButton("OK", null).create());
		for (int i = 0; i < keys.length; i++)
			map.Put(map.GetKeyAt(i), checked[i]);
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void ProgressDialogShow(BA ba, CharSequence text) {
		ProgressDialogHide();
		progressDialog = ProgressDialog.show(ba.context, "", text);
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null)
			progressDialog.dismiss();
		progressDialog = null;
	}
}
