// Stand-in for the device that hosts the app: under Robolectric it starts main, answers its sign-in with the
// user ID and password given as -Duser and -Dpassword, opens the sales activity that main starts and prints the
// texts that the sales screen shows. Tests use its helpers to run the app the same way.
package was.droid.pos.infinity;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppHost {
	@Test
	public void run() {
		sales screen = signIn(System.getProperty("user", ""), System.getProperty("password", ""),
				d -> { System.out.println("Message: " + text(d, android.R.id.message)); click(d, AlertDialog.BUTTON_POSITIVE); });
		if (screen.isFinishing())
			System.out.println("sales closed itself: the user ID and password must be 4 characters each");
		else
			print(screen.layout);
	}

	private static void print(View view) {
		if (view instanceof TextView t && !(view instanceof EditText) && t.getText().length() > 0)
			System.out.println(t.getText());
		if (view instanceof ViewGroup g)
			for (int i = 0; i < g.getChildCount(); i++)
				print(g.getChildAt(i));
	}

	/** A new process of the app: the modules' process state as at start. */
	public static void newProcess() throws ReflectiveOperationException {
		for (Class<?> module : new Class<?>[] {main.class, sales.class}) {
			for (String field : new String[] {"processBA", "mostCurrent", "processGlobalsRun", "isFirst"}) {
				java.lang.reflect.Field f = module.getDeclaredField(field);
				f.setAccessible(true);
				f.set(null, field.equals("isFirst") ? Boolean.TRUE : f.getType() == boolean.class ? Boolean.FALSE : null);
			}
		}
		sales.previousOne = null;
	}

	/** Starts main, answers its sign-in (then the dialogs that follow with the actions given) and returns the
	 * sales activity that main opens. */
	@SafeVarargs
	public static sales signIn(String user, String password, Consumer<AlertDialog>... then) {
		Consumer<AlertDialog>[] actions = java.util.Arrays.copyOf(then, then.length + 2);
		System.arraycopy(then, 0, actions, 2, then.length);
		actions[0] = enter(user);
		actions[1] = enter(password);
		answer(actions);
		main launcher = Robolectric.buildActivity(main.class).setup().get();
		idleUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		sales screen = Robolectric.buildActivity(sales.class, intent).setup().get();
		idleUntil(() -> screen.isFinishing() || screen._activity != null);
		return screen;
	}

	/** Runs the main looper, moving its clock on, until the condition holds (10 s at most). */
	public static void idleUntil(BooleanSupplier condition) {
		long end = System.nanoTime() + 10_000_000_000L;
		while (!condition.getAsBoolean()) {
			if (System.nanoTime() > end)
				throw new AssertionError("timed out");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Answers the next modal dialogs as a user would, one action each, in order, from a second thread. */
	@SafeVarargs
	public static void answer(Consumer<AlertDialog>... actions) {
		final Dialog before = ShadowDialog.getLatestDialog();
		Thread t = new Thread(() -> {
			Dialog last = before;
			for (Consumer<AlertDialog> action : actions) {
				Dialog d;
				while ((d = ShadowDialog.getLatestDialog()) == last || !(d instanceof AlertDialog)
						|| d instanceof android.app.ProgressDialog || !d.isShowing())
					sleep();
				final AlertDialog dialog = (AlertDialog) d;
				last = d;
				new Handler(Looper.getMainLooper()).post(() -> action.accept(dialog));
			}
		});
		t.setDaemon(true);
		t.start();
	}

	private static void sleep() {
		try {
			Thread.sleep(5);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	public static void click(AlertDialog d, int button) {
		d.getButton(button).performClick();
	}

	public static void type(AlertDialog d, String text) {
		((EditText) find(d.getWindow().getDecorView(), EditText.class)).setText(text);
	}

	/** Types the text into the dialog's field and answers with its positive button. */
	public static Consumer<AlertDialog> enter(String text) {
		return d -> {
			type(d, text);
			click(d, AlertDialog.BUTTON_POSITIVE);
		};
	}

	public static String text(AlertDialog d, int id) {
		TextView t = d.findViewById(id);
		return t == null ? "" : t.getText().toString();
	}

	private static View find(View view, Class<?> type) {
		if (type.isInstance(view))
			return view;
		if (view instanceof ViewGroup g)
			for (int i = 0; i < g.getChildCount(); i++) {
				View found = find(g.getChildAt(i), type);
				if (found != null)
					return found;
			}
		return null;
	}
}
