/*
 * Unit tests of escposprinter's image steps, run on plain arrays with no Bluetooth connection:
 * dithering must keep the grey level as a share of white dots, and packing must lay out bits, rows
 * and padding.
 */
package was.droid.pos.infinity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class EscPosPrinterTest {
	private static escposprinter._animage image(int width, int height, int grey) {
		escposprinter._animage img = new escposprinter._animage();
		img.Initialize();
		img.Width = width;
		img.Height = height;
		img.Data = new byte[width * height];
		Arrays.fill(img.Data, (byte) grey);
		return img;
	}

	@Test
	public void ditherKeepsTheGreyLevelAsAShareOfWhiteDots() throws Exception {
		escposprinter printer = new escposprinter();
		for (int grey : new int[] {64, 128, 192}) {
			escposprinter._animage out = printer._ditherimage2d(image(32, 32, grey), 128);
			int white = 0;
			for (byte b : out.Data) {
				assertTrue(b == 0 || b == (byte) 255);
				white += b == 0 ? 0 : 1;
			}
			// Grey 128 over 1024 dots expects about 128*1024/255, roughly 514 white dots, within
			// 16.
			assertEquals(grey * 1024 / 255.0, white, 16);
		}
		// The first pixel receives no diffused error, so 127 against a threshold of 200 must come
		// out black.
		assertEquals(0, printer._ditherimage2d(image(8, 8, 127), 200).Data[0]);
	}

	@Test
	public void packingPutsEightDotsInAByteBlackInTheHighBitFirst() throws Exception {
		escposprinter._animage img = image(10, 2, 255);
		img.Data[0] = 0;
		img.Data[9] = 0;
		Arrays.fill(img.Data, 10, 20, (byte) 0);
		escposprinter._animage packed = new escposprinter()._packimage(img);
		// Row 0 has dots 0 and 9 black, giving 0x80 and 0x40, dot 9 being the second bit of its
		// byte; row 1 is all black, giving 0xFF and then 0xC0, whose six padding bits stay 0.
		assertArrayEquals(new byte[] {(byte) 0x80, 0x40, (byte) 0xFF, (byte) 0xC0}, packed.Data);
		assertEquals(10, packed.Width);
		assertEquals(2, packed.Height);
	}
}
