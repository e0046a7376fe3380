/*
 * Checks DngTemplateWriter, which reads a DNG template from assets and writes it out with a
 * RawFrame's pixels unpacked to 16 bits. The test packs a few known 10-bit pixels into a raw
 * buffer, four pixels to five bytes. It writes the DNG, reads the TIFF tags back with Sanselan and
 * checks each pixel at its little-endian position after the strip offset. A buffer one byte short
 * must raise an IOException.
 */
package com.evbeto.android.rawcapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.apache.sanselan.Sanselan;
import org.apache.sanselan.formats.tiff.TiffImageMetadata;
import org.apache.sanselan.formats.tiff.constants.TiffConstants;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DngTemplateWriterTest {
	/**
	 * RAW_LENGTH / HEIGHT truncates to a stride of 8463 bytes per row, more than the 5260 bytes
	 * that 4208 pixels need at five bytes per four.
	 */
	private static final int WIDTH = 4208, HEIGHT = 3120, RAW_LENGTH = 26405422;
	/**
	 * Each entry is x, y and a 10-bit value; the values set high and low bits in all four slots of
	 * a group, and the last pixel sits in the far corner.
	 */
	private static final int[][] PIXELS = {{0, 0, 1023}, {1, 0, 1}, {2, 0, 514}, {3, 0, 3}, {5, 7, 700}, {WIDTH - 1, HEIGHT - 1, 641}};
	
	private static byte[] template() throws Exception {
		try(InputStream in = RuntimeEnvironment.getApplication().getAssets().open("raw_data/opo_dng.bin")) {
			return in.readAllBytes();
		}
	}
	
	@Test
	public void writesTheTemplateWithTheUnpackedPixels() throws Exception {
		byte[] raw = new byte[RAW_LENGTH];
		int stride = RAW_LENGTH / HEIGHT;
		for(int[] p : PIXELS) {
			// The group starts at the row offset plus five bytes per four pixels. For (2, 0, 514):
			// byte 2 gets 514 >> 2 = 128, and byte 4 gets (514 & 3) << 4 = 32.
			int group = p[1] * stride + p[0] / 4 * 5;
			raw[group + p[0] % 4] = (byte) (p[2] >> 2);
			// |= is needed because the four pixels of a group share the fifth byte; pixels 0 to 3
			// of row 0 all write byte 4.
			raw[group + 4] |= (byte) ((p[2] & 3) << (2 * (p[0] % 4)));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new DngTemplateWriter().write(new RawFrame(raw), new ByteArrayInputStream(template()), out);
		byte[] dng = out.toByteArray();
		
		TiffImageMetadata tiff = (TiffImageMetadata) Sanselan.getMetadata(dng);
		assertEquals(WIDTH, tiff.findField(TiffConstants.TIFF_TAG_IMAGE_WIDTH).getIntValue());
		assertEquals(HEIGHT, tiff.findField(TiffConstants.TIFF_TAG_IMAGE_LENGTH).getIntValue());
		// Two bytes per pixel in a single strip.
		assertEquals(WIDTH * HEIGHT * 2, tiff.findField(TiffConstants.TIFF_TAG_STRIP_BYTE_COUNTS).getIntValue());
		int pixelsAt = tiff.findField(TiffConstants.TIFF_TAG_STRIP_OFFSETS).getIntValue();
		// The pixel data must end the file exactly.
		assertEquals(pixelsAt + WIDTH * HEIGHT * 2, dng.length);
		ByteBuffer pixels = ByteBuffer.wrap(dng).order(ByteOrder.LITTLE_ENDIAN);
		for(int[] p : PIXELS) {
			// Each pixel sits at 2 * (y * WIDTH + x); values up to 1023 fit in a short, so
			// getShort compares directly.
			assertEquals(p[2], pixels.getShort(pixelsAt + 2 * (p[1] * WIDTH + p[0])));
		}
		// Pixel (4, 7) shares a group with (5, 7) and must stay 0, so bits from a neighbour must
		// not leak into it.
		assertEquals(0, pixels.getShort(pixelsAt + 2 * (7 * WIDTH + 4)));
	}
	
	@Test
	public void aRawFrameTooShortForTheTemplateIsAnIOException() throws Exception {
		// One byte less than a packed row length times the height.
		byte[] raw = new byte[RawFrame.packedRowLength(WIDTH) * HEIGHT - 1];
		assertThrows(java.io.IOException.class, () -> new DngTemplateWriter()
				.write(new RawFrame(raw), new ByteArrayInputStream(template()), new ByteArrayOutputStream()));
	}
}
