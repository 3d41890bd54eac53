/*
 * Robolectric tests of the sales "..." options menu, each signed in as 1234 with one paired
 * printer and the local host started by SalesHarness. They check and pay a ticket, replay a
 * receipt onto the sale, and post a payment on account and a cash out. Each test picks a menu
 * entry and answers the dialogs that follow in order; results are read from noted dialog messages,
 * toasts, the printed bytes or the sale list.
 */
package was.droid.pos.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class OptionsTest extends SalesHarness {
	@Before
	public void open() {
		openWithPrinter();
	}

	/** Posts a straight 1.00 bet on the number for these houses; returns its receipt number. */
	private String sale(String number, int... houses) {
		// The receipt number comes from the printout that postSale waits for.
		straightBet(number, houses);
		return postSale();
	}

	private void checkTicket(String receipt) {
		// The first prompt is answered with 1234 and the second with the receipt number; the reply
		// dialog's message is noted.
		option(0, enter("1234"), enter(receipt), note());
		AppHost.idleUntil(() -> messages.size() > 0);
	}

	@Test
	public void winningTicketIsCheckedAndPaidOnceToTheCent() {
		selectHouses(NYMIDDAY);
		// A single straight line at the amount of the third amount label; the expected value is
		// taken from the host's reply.
		bet("123", screen._number_straight, screen._bet3);
		String receipt = postSale();
		checkTicket(receipt);
		assertEquals("Unpaid Ticket Value $12.50", messages.get(0));
		AppHost.idleUntil(() -> "Ticket Paid".equals(toast()));
		// Cleared so the second check's message is again at index 0.
		messages.clear();
		checkTicket(receipt);
		assertEquals("Ticket Alread Paid", messages.get(0));
	}

	@Test
	public void checkTicketSaysNoWinnersOrNoValue() throws Exception {
		checkTicket(sale("999", NYMIDDAY));
		assertEquals("No Winners On Ticket", messages.get(0));
		// Queues an answer for the dialog that _payticket shows when called directly below.
		AppHost.answer(note());
		sales._receive = "";
		// Called with an empty reply, so the result comes after the earlier noted message, at
		// index 1.
		sales._payticket();
		assertEquals("No Value", messages.get(1));
	}

	@Test
	public void receiptIsReplayedIntoTheSale() {
		String receipt = sale("123", NYMIDDAY, NJMIDDAY);
		// Confirms the first dialog, then gives the receipt number, and waits until both lines are
		// back in the list.
		option(1, ok(), enter(receipt));
		AppHost.idleUntil(() -> screen._list1.getSize() == 2);
		assertEquals(Arrays.asList("Pick 3   NYMIDDAY 123 S   1.00", "Pick 3   NJMIDDAY 123 S   1.00"), lines());
		assertEquals("2.00", screen._saletotal.getText());
	}

	@Test
	public void receiptIsReplayedOntoTheSelectedHouses() {
		String receipt = sale("123", NYMIDDAY, NJMIDDAY);
		// Entries 6 and 7 are the single houses after NJMIDDAY; the replayed lines take their keys
		// instead of the receipt's houses.
		selectHouses(6, 7);
		option(1, ok(), enter(receipt));
		AppHost.idleUntil(() -> screen._list1.getSize() == 2);
		assertEquals(Arrays.asList("Pick 3   FLMIDDAY 123 S   1.00", "Pick 3   GAMIDDAY 123 S   1.00"), lines());
	}

	@Test
	public void paymentOnAccountPrintsItsReceipt() {
		// Account, then amount, then confirmation; the receipt is complete once its Time line is
		// printed.
		option(2, enter("778899"), enter("25"), ok());
		String out = awaitPrinted("Time: ");
		assertTrue(out, out.contains("PAYMENT ON ACCOUNT\n"));
		assertTrue(out, out.matches("(?s).*Receipt: 1234-P\\d{7}\n.*"));
		assertTrue(out, out.contains("Account: 778899\n Amount: 25.00\n"));
	}

	@Test
	public void cashOutPrintsItsReceipt() {
		option(2, enter("5551234567"), enter("20"), ok());
		awaitPrinted("PAYMENT ON ACCOUNT");
		// A payment of 20 to the same account is printed first, and then cash out takes account,
		// amount, PIN and confirmation.
		option(3, enter("5551234567"), enter("20"), enter("1111"), ok());
		// Splits at "CASH OUT" so only the second receipt is checked, after waiting for its Time
		// line.
		AppHost.idleUntil(() -> printed().contains("CASH OUT") && printed().split("CASH OUT")[1].contains("Time: "));
		String out = printed().split("CASH OUT")[1];
		assertTrue(out, out.matches("(?s).*Receipt: 1234-C\\d{7}\n.*"));
		assertTrue(out, out.contains("Account: 5551234567\n Amount: 20.00\n"));
	}

	@Test
	public void accountAmountAndPinAreChecked() {
		// The account, amount and PIN rules are checked locally and answered by toasts, so no
		// request is sent for these entries.
		option(2, enter("123"));
		assertEquals("Invalid Account Number", toast());
		option(2, enter("778899"), enter("1000"));
		assertEquals("Invalid Amount Entered", toast());
		option(3, enter("778899"));
		assertEquals("Invalid Account Number", toast());
		option(3, enter("5551234567"), enter("0"));
		assertEquals("Invalid Amount Entered", toast());
		option(3, enter("5551234567"), enter("5"), enter("12"));
		assertEquals("Invalid PIN", toast());
		// "9999" passes the local checks, and the host's refusal shows in _dlist instead of a
		// toast.
		option(3, enter("5551234567"), enter("5"), enter("9999"), ok());
		AppHost.idleUntil(() -> screen._dlist.getSize() > 0);
		assertEquals("Wrong PIN", screen._dlist.GetItem(0));
	}
}
