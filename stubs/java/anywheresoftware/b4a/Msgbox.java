// Stand-in for the B4A runtime (anywheresoftware.b4a.Msgbox): modal dialogs that return when answered,
// running the main thread's message queue meanwhile.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class Msgbox {
	public static boolean isDismissing;
	private static final ArrayList<Dialog> open = new ArrayList<Dialog>();

	/** Closes the modal dialogs and the progress dialog that are open (the activity is pausing). */
	public static void dismiss(boolean onPause) {
		isDismissing = true;
		anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
		for (Dialog d : new ArrayList<Dialog>(open))
			d.dismiss();
	}

	/** Shows the dialog and returns once it is dismissed. */
	public static void showModal(Dialog dialog) {
		final boolean[] closed = {false};
		dialog.setOnDismissListener(d -> closed[0] = true);
		open.add(dialog);
		dialog.show();
		try {
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			MessageQueue queue = Looper.myQueue();
			while (!closed[0]) {
				Message msg = (Message) next.invoke(queue);
				if (msg == null)
					break;
				msg.getTarget().dispatchMessage(msg);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			open.remove(dialog);
		}
	}

	/** Shows a dialog with the buttons whose texts aren't empty; returns the button clicked (DialogResponse). */
	public static int showButtons(AlertDialog.Builder builder, String positive, String cancel, String negative, Bitmap icon) {
		final int[] result = {DialogInterface.BUTTON_NEUTRAL};
		DialogInterface.OnClickListener clicked = (d, which) -> result[0] = which;
		if (positive.length() > 0)
			builder.setPositiveButton(positive, clicked);
		if (cancel.length() > 0)
			builder.setNeutralButton(cancel, clicked);
		if (negative.length() > 0)
			builder.setNegativeButton(negative, clicked);
		if (icon != null)
			builder.setIcon(new BitmapDrawable(builder.getContext().getResources(), icon));
		showModal(builder.create());
		return result[0];
	}
}
