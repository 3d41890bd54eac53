package was.droid.pos.infinity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.objects.LabelWrapper;

/** Runs the app as a seller would: signed in through main, a printer played by Robolectric, the host stand-in
 * answering; B4A's DateTime runs on Robolectric's clock, which each test sets. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "anywheresoftware.b4a.keywords")
public abstract class SalesHarness {
	/** Select House(s) entries of single houses, with every draw ahead. */
	static final int NYMIDDAY = 4, NJMIDDAY = 5;
	protected sales screen;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	protected final List<String> messages = new ArrayList<String>();

	@BeforeClass
	public static void startHost() throws Exception {
		for (int i = 0; i < 300; i++) {
			try (Socket s = new Socket("localhost", 8877)) {
				return;
			} catch (java.io.IOException notYet) {
				if (i == 0) {
					Process host = new ProcessBuilder("java", "stubs/host/LotteryHost.java").inheritIO().start();
					Runtime.getRuntime().addShutdownHook(new Thread(host::destroy));
				}
				Thread.sleep(100);
			}
		}
	}

	@Before
	public void newProcess() throws Exception {
		AppHost.newProcess();
		atLocalTime(10, 0);
	}

	/** Moves the clock on to today's hh:mm, or tomorrow's where that has passed on it. */
	protected static void atLocalTime(int hour, int minute) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, 0);
		if (c.getTimeInMillis() < SystemClock.uptimeMillis())
			c.add(Calendar.DAY_OF_MONTH, 1);
		SystemClock.setCurrentTimeMillis(c.getTimeInMillis());
	}

	/** Bluetooth on or off, with paired printers of these names. */
	protected static List<BluetoothDevice> bluetooth(boolean on, String... printers) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
		BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		shadowOf(adapter).setEnabled(on);
		List<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();
		for (int i = 0; i < printers.length; i++) {
			BluetoothDevice d = ShadowBluetoothDevice.newInstance("00:11:22:33:44:5" + i);
			shadowOf(d).setName(printers[i]);
			devices.add(d);
		}
		shadowOf(adapter).setBondedDevices(new HashSet<BluetoothDevice>(devices));
		return devices;
	}

	/** Signed in as 1234 with one paired printer, whose output is collected. */
	protected void openWithPrinter() {
		bluetooth(true, "Printer");
		screen = AppHost.signIn("1234", "5678");
		AppHost.idleUntil(() -> sales._printer1._socket != null);
		InputStream sink = shadowOf(sales._printer1._socket).getOutputStreamSink();
		Thread drain = new Thread(() -> {
			byte[] b = new byte[4096];
			try {
				for (int n; (n = sink.read(b)) > 0;)
					synchronized (printed) {
						printed.write(b, 0, n);
					}
			} catch (java.io.IOException ended) {
			}
		});
		drain.setDaemon(true);
		drain.start();
	}

	protected String printed() {
		synchronized (printed) {
			return new String(printed.toByteArray(), StandardCharsets.ISO_8859_1);
		}
	}

	/** Waits for the printer to get the text. */
	protected String awaitPrinted(String text) {
		AppHost.idleUntil(() -> printed().contains(text));
		return printed();
	}

	protected static void tap(LabelWrapper label) {
		label.getObject().performClick();
	}

	/** Keys the characters on the keypad. */
	protected void key(String keys) {
		for (char c : keys.toCharArray())
			tap(c == '.' ? screen._npoint : new LabelWrapper[] {screen._n0, screen._n1, screen._n2, screen._n3, screen._n4,
					screen._n5, screen._n6, screen._n7, screen._n8, screen._n9}[c - '0']);
	}

	/** Ticks these entries of Select House(s) (0 all, 1 early, 2 late, 3 clear, 4... single houses). */
	protected List<String> selectHouses(int... entries) {
		List<String> offered = new ArrayList<String>();
		AppHost.answer(d -> {
			for (int i = 0; i < d.getListView().getCount(); i++)
				offered.add(d.getListView().getItemAtPosition(i).toString());
			for (int e : entries)
				d.getListView().performItemClick(null, e, e);
			ok().accept(d);
		});
		tap(screen._selecthouse);
		return offered;
	}

	protected List<String> lines() {
		List<String> lines = new ArrayList<String>();
		for (int i = 0; i < screen._list1.getSize(); i++)
			lines.add(screen._list1.GetItem(i).toString());
		return lines;
	}

	/** Keys a number onto the bet type's label, then taps the amount's label. */
	protected void bet(String number, LabelWrapper type, LabelWrapper amount) {
		key(number);
		tap(type);
		tap(amount);
	}

	/** A straight 1.00 bet on the number for these houses. */
	protected void straightBet(String number, int... houses) {
		selectHouses(houses);
		bet(number, screen._number_straight, screen._bet6);
	}

	/** Taps PRINT and waits for the receipt to end; returns the receipt number that the host gave. */
	protected String postSale() {
		tap(screen._print);
		String out = awaitPrinted(CRLF3);
		int at = out.lastIndexOf("Receipt: 1234-") + 14;
		return out.substring(at, at + 8);
	}

	static final String CRLF3 = "\n\n\n";

	/** Picks an entry of the "..." menu and answers the dialogs that follow. */
	@SafeVarargs
	protected final void option(int entry, Consumer<AlertDialog>... answers) {
		Consumer<AlertDialog>[] all = java.util.Arrays.copyOf(answers, answers.length + 1);
		System.arraycopy(answers, 0, all, 1, answers.length);
		all[0] = pick(entry);
		AppHost.answer(all);
		tap(screen._noptions);
	}

	protected static Consumer<AlertDialog> ok() {
		return d -> AppHost.click(d, AlertDialog.BUTTON_POSITIVE);
	}

	protected static Consumer<AlertDialog> enter(String text) {
		return AppHost.enter(text);
	}

	protected static Consumer<AlertDialog> pick(int item) {
		return d -> d.getListView().performItemClick(null, item, item);
	}

	/** Notes the dialog's message and answers OK. */
	protected Consumer<AlertDialog> note() {
		return d -> {
			messages.add(AppHost.text(d, android.R.id.message));
			AppHost.click(d, AlertDialog.BUTTON_POSITIVE);
		};
	}

	protected void awaitMessage() {
		AppHost.idleUntil(() -> !messages.isEmpty());
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
