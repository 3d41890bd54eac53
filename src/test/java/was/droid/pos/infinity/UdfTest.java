/*
 * Unit tests of the udf helpers, each called with a null first argument. They cover fixed-width
 * padding and truncation of numbers and strings, eight-character transaction types, digit
 * extraction, a lenient number parse that gives 0 on failure, and request values that survive URL
 * decoding unchanged.
 */
package was.droid.pos.infinity;

import static org.junit.Assert.assertEquals;

import java.net.URLDecoder;

import org.junit.Test;

public class UdfTest {
	@Test
	public void fieldsHaveTheirFixedWidths() throws Exception {
		// Numbers are right-aligned with two decimals; 999.99 fills all six places.
		assertEquals("  1.50", udf._snumber(null, 1.5, 6));
		assertEquals("999.99", udf._snumber(null, 999.99, 6));
		assertEquals("   1234.50", udf._snumber(null, 1234.5, 10));
		assertEquals("12  ", udf._sstring(null, "12", 4));
		// Strings are left-aligned and padded, or cut to the width: "123456" becomes "1234".
		assertEquals("1234", udf._sstring(null, "123456", 4));
		for (String code : new String[] {"3", "4", "B", "M", "F", "R", "P", "C", "S"})
			assertEquals(code, 8, udf._transtype(null, code).length());
		assertEquals("12", udf._numonly(null, "F12"));
	}

	@Test
	public void valReadsNumbersAndGivesZeroForTheRest() throws Exception {
		assertEquals(12.5, udf._val(null, " 12.5 "), 0);
		assertEquals(1, udf._val(null, "1."), 0);
		assertEquals(0.5, udf._val(null, ".5"), 0);
		for (String notANumber : new String[] {"PRINT", "", "12a", "1.2.3", "NaN"})
			assertEquals(notANumber, 0, udf._val(null, notANumber), 0);
	}

	@Test
	public void requestValuesArriveUnchanged() throws Exception {
		String value = "a b&c=d+é";
		assertEquals(value, URLDecoder.decode(udf._httpstring(null, value), "UTF-8"));
	}
}
