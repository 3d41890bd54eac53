package was.droid.pos.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class SaleTest extends SalesHarness {
	@Before
	public void open() {
		openWithPrinter();
	}

	@Test
	public void selectHouseOffersTheDrawsAhead() {
		assertEquals(12, selectHouses(0).size());
		assertEquals("*NYMIDDAY*NJMIDDAY*FLMIDDAY*GAMIDDAY*NYEVENIN*NJEVENIN*FLEVENIN*GAEVENIN*", sales._selectedhouses);
	}

	@Test
	public void drawsPastAreLeftOutAndSplitEarlyAndLate() {
		atLocalTime(13, 0);
		assertEquals(Arrays.asList("Select ALL Houses", "Select ALL Early Houses", "Select ALL Late Houses", "Clear Selection",
				"FLMIDDAYFlorida Midday", "NYEVENINNew York Evening", "NJEVENINNew Jersey Evening",
				"FLEVENINFlorida Evening", "GAEVENINGeorgia Evening"), selectHouses(1));
		assertEquals("*FLMIDDAY*", sales._selectedhouses);
		selectHouses(2);
		assertEquals("*NYEVENIN*NJEVENIN*FLEVENIN*GAEVENIN*", sales._selectedhouses);
		selectHouses(0);
		assertEquals("*FLMIDDAY*NYEVENIN*NJEVENIN*FLEVENIN*GAEVENIN*", sales._selectedhouses);
		selectHouses(3);
		assertEquals("*", sales._selectedhouses);
		selectHouses(5, 7);
		assertEquals("*NYEVENIN*FLEVENIN*", sales._selectedhouses);
	}

	@Test
	public void keypadShowsTheKeys() {
		key("12.5");
		assertEquals("12.5", screen._print.getText());
	}

	@Test
	public void keypadTakesSixKeysAndOnePoint() {
		key("1.2.34567");
		assertEquals("1.2345", screen._print.getText());
	}

	@Test
	public void keyedNumberMovesToTheBetType() {
		key("123");
		tap(screen._number_straight);
		assertEquals("123", screen._number_straight.getText());
		assertEquals("PRINT", screen._print.getText());
	}

	@Test
	public void eachBetTypeTakesItsNumberLengths() {
		String[][] cases = {{"12", "box", ""}, {"12345", "combo", ""}, {"12", "borlette", "12"}, {"123", "borlette", ""},
				{"1234", "mariaj", "1234"}, {"123", "mariaj", ""}, {"1234", "straight", "1234"}};
		for (String[] c : cases) {
			key(c[0]);
			tap(label(c[1]));
			assertEquals(c[1] + " " + c[0], c[2], label(c[1]).getText());
		}
		AppHost.answer(pick(3));
		key("12");
		tap(screen._number_straight);
		assertEquals("C12", screen._number_straight.getText());
	}

	private anywheresoftware.b4a.objects.LabelWrapper label(String type) {
		return type.equals("box") ? screen._number_box : type.equals("combo") ? screen._number_combo : type.equals("borlette")
				? screen._number_borlette : type.equals("mariaj") ? screen._number_mariaj : screen._number_straight;
	}

	@Test
	public void betPlacesALinePerSelectedHouse() {
		selectHouses(NYMIDDAY, NJMIDDAY);
		bet("123", screen._number_straight, screen._bet3);
		assertEquals(Arrays.asList("Pick 3   NYMIDDAY 123 S   0.25", "Pick 3   NJMIDDAY 123 S   0.25"), lines());
		assertEquals("0.50", screen._saletotal.getText());
	}

	@Test
	public void betLinesByTypeAndKeyedAmount() {
		selectHouses(NYMIDDAY);
		key("1234");
		tap(screen._number_combo);
		key("2.5");
		tap(screen._bet);
		AppHost.answer(pick(0));
		bet("12", screen._number_straight, screen._bet1);
		bet("34", screen._number_borlette, screen._bet2);
		bet("5678", screen._number_mariaj, screen._bet4);
		bet("987", screen._number_box, screen._bet5);
		assertEquals(Arrays.asList("Pick 4   NYMIDDAY 1234S   2.50", "Pick 4   NYMIDDAY 1234B   2.50",
				"3BFront  NYMIDDAY 12  S   0.05", "Borlette NYMIDDAY 34      0.10", "Mariaj   NYMIDDAY 5678    0.50",
				"Pick 3   NYMIDDAY 987 B   0.75"), lines());
		assertEquals("6.40", screen._saletotal.getText());
	}

	@Test
	public void betNeedsHousesAndStaysUnder1000() {
		AppHost.answer(note());
		bet("123", screen._number_straight, screen._bet6);
		assertEquals(Arrays.asList("No Houses Selected"), messages);
		selectHouses(NYMIDDAY);
		key("1000");
		tap(screen._bet);
		assertEquals(0, screen._list1.getSize());
		assertEquals("PRINT", screen._print.getText());
		key("999.99");
		tap(screen._bet);
		assertEquals(Arrays.asList("Pick 3   NYMIDDAY 123 S 999.99"), lines());
	}

	@Test
	public void tappingALineRemovesIt() {
		selectHouses(NYMIDDAY, NJMIDDAY);
		bet("123", screen._number_straight, screen._bet3);
		screen._list1.getObject().performItemClick(null, 0, 0);
		assertEquals(Arrays.asList("Pick 3   NJMIDDAY 123 S   0.25"), lines());
		assertEquals("0.25", screen._saletotal.getText());
	}

	@Test
	public void tappingTheTotalClearsTheSale() {
		selectHouses(NYMIDDAY);
		bet("123", screen._number_straight, screen._bet3);
		AppHost.answer(ok());
		tap(screen._saletotal);
		assertEquals(0, screen._list1.getSize());
		assertEquals("0.00", screen._saletotal.getText());
	}

	@Test
	public void saleIsPostedAndItsReceiptPrinted() {
		straightBet("123", NYMIDDAY);
		assertTrue(postSale().matches("\\d{8}"));
		String out = printed();
		assertTrue(out, out.startsWith("\u001b@\u001ba\u0001\u001dv0\u0000\u0030\u0000\u0080\u0000"));
		assertTrue(out, out.contains("\u001b!\u0030TEST LOTTERY SHOP\n"));
		assertTrue(out, out.contains("  Pick 3   NYMIDDAY 123 S   1.00\n"));
		assertTrue(out, out.contains("  TOTAL     1.00\n"));
		assertTrue(out, out.contains("Thank you for playing\n"));
		assertEquals(0, screen._list1.getSize());
	}

	@Test
	public void printerLostWhilePrintingIsConnectedAgainAtResume() throws Exception {
		android.bluetooth.BluetoothSocket lost = sales._printer1._socket;
		org.robolectric.Shadows.shadowOf(lost).getOutputStreamSink().close();
		straightBet("123", NYMIDDAY);
		tap(screen._print);
		AppHost.idleUntil(() -> screen._list1.getSize() == 0);
		assertFalse(sales._printer1._isconnected());
		org.robolectric.shadows.ShadowBluetoothDevice.reset(); // the printer's next socket is a new one
		android.app.Instrumentation device = org.robolectric.shadows.ShadowInstrumentation.getInstrumentation();
		device.callActivityOnPause(screen);
		device.callActivityOnResume(screen);
		AppHost.idleUntil(() -> sales._printer1._socket != lost && sales._printer1._socket.isConnected());
	}

	@Test
	public void progressIsRemovedWhenTheScreenPauses() {
		straightBet("123", NYMIDDAY);
		tap(screen._print);
		android.app.Dialog progress = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().callActivityOnPause(screen);
		assertFalse(progress.isShowing());
	}

	@Test
	public void whatsAppNumberIsAskedWhenTheSettingsSayYes() {
		main._systext = "Yes";
		straightBet("123", NYMIDDAY);
		AppHost.answer(d -> {
			messages.add(AppHost.text(d, android.R.id.message));
			enter("5551234567").accept(d);
		});
		postSale();
		assertEquals(Arrays.asList("Please input number for WhatsApp Receipt"), messages);
	}

	@Test
	public void unreachableHostIsAHostError() {
		main._hostaddress = "http://localhost:1/pos";
		straightBet("123", NYMIDDAY);
		AppHost.answer(note());
		tap(screen._print);
		awaitMessage();
		assertEquals("Error", messages.get(0));
		assertEquals(1, screen._list1.getSize());
	}

	@Test
	public void refusedSaleShowsTheHostsMessageUntilClosed() {
		main._syspass = "0000";
		straightBet("123", NYMIDDAY);
		tap(screen._print);
		AppHost.idleUntil(() -> screen._dlist.getSize() > 0);
		assertEquals("Wrong user or password", screen._dlist.GetItem(0));
		assertTrue(screen._dpanel.getWidth() > 0);
		screen._dclose.getObject().performClick();
		assertEquals(0, screen._dpanel.getWidth());
	}

	@Test
	public void replyNeitherAckNorNakIsShownAsAnAlert() throws Exception {
		java.nio.file.Files.writeString(new java.io.File(screen.getCacheDir(), "received.data.sale").toPath(), "Busy, try later");
		sales._rx_streamfinish(true, 1);
		AppHost.idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog d
				&& AppHost.text(d, android.R.id.message).equals("Busy, try later"));
	}

	@Test
	public void naksSplitIntoOneLinePerMessage() throws Exception {
		sales._receive = "NAK***First***Second";
		sales._processnaks();
		sales._receive = "NAKplain";
		assertEquals(Arrays.asList("First", "Second"), Arrays.asList(screen._dlist.GetItem(0), screen._dlist.GetItem(1)));
		sales._processnaks();
		assertEquals("plain", screen._dlist.GetItem(0));
	}
}
