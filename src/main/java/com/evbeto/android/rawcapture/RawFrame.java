package com.evbeto.android.rawcapture;

/**
 * The bytes of one legacy raw picture callback: a MIPI RAW10 frame, where each 5 bytes hold 4 pixels,
 * the 4 high bytes first and then one byte with the 2 low bits of each (the first pixel's lowest).
 * Rows are of equal stride and may be padded past their pixels.
 */
public final class RawFrame {
	private final byte[] data;
	
	public RawFrame(byte[] data) {
		this.data = data;
	}
	
	public int length() {
		return data.length;
	}
	
	/** The bytes that a row of width packed pixels takes. */
	public static int packedRowLength(int width) {
		return (width + 3) / 4 * 5;
	}
	
	/** The row stride for a frame of height rows: the buffer shared evenly, any rest left at its end. */
	public int stride(int height) {
		return data.length / height;
	}
	
	/** Unpacks width pixels of row y into row as 16-bit little-endian samples. */
	public void unpackRow(int y, int stride, int width, byte[] row) {
		int base = y * stride;
		for(int x = 0; x < width; x++) {
			int group = base + x / 4 * 5;
			int low = (data[group + 4] >> (2 * (x & 3))) & 3;
			int value = ((data[group + (x & 3)] & 0xff) << 2) | low;
			row[2 * x] = (byte) value;
			row[2 * x + 1] = (byte) (value >> 8);
		}
	}
}
