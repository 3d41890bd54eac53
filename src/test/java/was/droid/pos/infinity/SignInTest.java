/*
 * Robolectric tests of sign-in and what follows it: the keypad screen's title and button texts,
 * the printer connection and its toast, closing on credentials that are not four characters long,
 * the message when Bluetooth is off, the errors of a failed connection, and the choice among
 * several paired printers. Each test sets the paired devices with bluetooth(...) before signing
 * in. Toasts and dialogs are polled for with AppHost.idleUntil rather than checked once.
 */
package was.droid.pos.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SignInTest extends SalesHarness {
	@Test
	public void signInOpensTheKeypadAndConnectsThePrinter() throws Exception {
		openWithPrinter();
		assertEquals("Lottery POS v-1.0", screen.getTitle().toString());
		assertEquals("Select House(s)", screen._selecthouse.getText());
		assertEquals("PRINT", screen._print.getText());
		assertEquals("7", screen._n7.getText());
		assertTrue(sales._printer1._isconnected());
	}

	@Test
	public void connectedPrinterIsToasted() {
		openWithPrinter();
		AppHost.idleUntil(() -> "Connected successfully".equals(toast()));
	}

	@Test
	public void userIdOrPasswordNotFourLongClosesSales() throws Exception {
		bluetooth(true, "Printer");
		// A three-character user ID, and then a five-character password, each make the signed-in
		// screen finish. AppHost.newProcess between the two runs the second sign-in in a new
		// process.
		assertTrue(AppHost.signIn("123", "5678").isFinishing());
		AppHost.newProcess();
		assertTrue(AppHost.signIn("1234", "56789").isFinishing());
	}

	@Test
	public void bluetoothOffAsksToEnableIt() {
		bluetooth(false);
		screen = AppHost.signIn("1234", "5678", note());
		awaitMessage();
		assertEquals("Please enable Bluetooth and connect a Bluetooth printer.", messages.get(0));
		assertEquals(null, sales._printer1._socket);
	}

	@Test
	public void failedConnectionShowsItsError() throws Exception {
		bluetooth(true, "Counter A", "Counter B");
		// With two paired devices the chooser opens, and cancelling it gives "No printer
		// selected". After that, with none paired, a direct _connect gives "No paired Bluetooth
		// printer".
		screen = AppHost.signIn("1234", "5678", d -> d.cancel());
		awaitError("No printer selected");
		bluetooth(true);
		sales._printer1._connect();
		awaitError("No paired Bluetooth printer");
	}

	/**
	 * Waits until the newest dialog Robolectric saw is an AlertDialog whose message view holds
	 * exactly this text. A later dialog with other text keeps it waiting.
	 */
	private static void awaitError(String message) {
		AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog d
				&& AppHost.text(d, android.R.id.message).equals(message));
	}

	@Test
	public void ofSeveralPairedPrintersTheUserPicksOne() {
		List<BluetoothDevice> printers = bluetooth(true, "Counter A", "Counter B");
		screen = AppHost.signIn("1234", "5678", d -> {
			// printers.get(0) now throws SecurityException, so the connection succeeds only if the
			// picked device, not the first paired one, is used.
			org.robolectric.Shadows.shadowOf(printers.get(0)).setShouldThrowSecurityExceptions(true);
			// Finds "Counter B" by its text rather than by its position, then picks that index.
			for (int i = 0; i < d.getListView().getCount(); i++)
				if (d.getListView().getItemAtPosition(i).equals("Counter B"))
					pick(i).accept(d);
		});
		AppHost.idleUntil(() -> "Connected successfully".equals(toast()));
	}
}
