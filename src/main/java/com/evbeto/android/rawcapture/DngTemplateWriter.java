package com.evbeto.android.rawcapture;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes a DNG from a template and a raw frame. The template is a little-endian TIFF whose first IFD
 * holds the sensor's DNG tags and one strip without data; the writer copies it with StripOffsets and
 * StripByteCounts pointing past its end and appends the pixels there as 16-bit little-endian samples.
 * The shipped template (raw_data/opo_dng.bin) is 4208x3120, 13.1 MP: packed tight that is 3120 rows
 * of 5260 bytes (16,411,200 bytes), so the 26,405,422-byte callback buffer is read as 3120 rows of
 * 8463 bytes (26,405,422 / 3120, rounded down), each padded after its 5260, with 862 bytes to spare.
 */
public final class DngTemplateWriter {
	private static final int IMAGE_WIDTH = 256;
	private static final int IMAGE_LENGTH = 257;
	private static final int STRIP_OFFSETS = 273;
	private static final int STRIP_BYTE_COUNTS = 279;
	private static final int SHORT = 3;
	private static final int LONG = 4;
	
	/** Writes the DNG of frame to out, then closes template and out. */
	public void write(RawFrame frame, InputStream template, OutputStream out) throws IOException {
		try(InputStream in = template; OutputStream dng = new BufferedOutputStream(out, 1 << 16)) {
			byte[] tiff = readFully(in);
			if(tiff.length < 8 || tiff[0] != 'I' || tiff[1] != 'I' || u16(tiff, 2) != 42) {
				throw new IOException("DNG template is not a little-endian TIFF");
			}
			int ifd = u32(tiff, 4);
			int count = ifd + 2 <= tiff.length ? u16(tiff, ifd) : -1;
			if(count < 0 || ifd + 2 + 12 * count > tiff.length) {
				throw new IOException("DNG template has no whole first IFD");
			}
			int width = -1, height = -1, offsets = -1, counts = -1;
			for(int i = 0; i < count; i++) {
				int entry = ifd + 2 + 12 * i;
				switch(u16(tiff, entry)) {
				case IMAGE_WIDTH: width = value(tiff, entry); break;
				case IMAGE_LENGTH: height = value(tiff, entry); break;
				case STRIP_OFFSETS: offsets = entry; break;
				case STRIP_BYTE_COUNTS: counts = entry; break;
				default: break;
				}
			}
			if(width <= 0 || height <= 0 || offsets < 0 || counts < 0) {
				throw new IOException("DNG template lacks the image size or the strip tags");
			}
			int stride = frame.stride(height);
			if(stride < RawFrame.packedRowLength(width)) {
				throw new IOException("raw frame of " + frame.length() + " bytes is too small for " + width + "x" + height);
			}
			int pixelsAt = tiff.length + (tiff.length & 1);
			setLong(tiff, offsets, pixelsAt);
			setLong(tiff, counts, width * height * 2);
			dng.write(tiff);
			if(pixelsAt > tiff.length) {
				dng.write(0);
			}
			byte[] row = new byte[width * 2];
			for(int y = 0; y < height; y++) {
				frame.unpackRow(y, stride, width, row);
				dng.write(row);
			}
		}
	}
	
	private static byte[] readFully(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for(int n; (n = in.read(buffer)) != -1; ) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toByteArray();
	}
	
	private static int value(byte[] tiff, int entry) {
		int type = u16(tiff, entry + 2);
		return type == SHORT ? u16(tiff, entry + 8) : type == LONG ? u32(tiff, entry + 8) : -1;
	}
	
	private static void setLong(byte[] tiff, int entry, int value) {
		put(tiff, entry + 2, LONG, 2);
		put(tiff, entry + 4, 1, 4);
		put(tiff, entry + 8, value, 4);
	}
	
	private static void put(byte[] tiff, int at, int value, int size) {
		for(int i = 0; i < size; i++) {
			tiff[at + i] = (byte) (value >> (8 * i));
		}
	}
	
	private static int u16(byte[] tiff, int at) {
		return (tiff[at] & 0xff) | (tiff[at + 1] & 0xff) << 8;
	}
	
	private static int u32(byte[] tiff, int at) {
		return u16(tiff, at) | u16(tiff, at + 2) << 16;
	}
}
