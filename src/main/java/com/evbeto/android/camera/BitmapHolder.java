/*
 * Wraps a bitmap and offers a helper that redraws a bitmap into a new one of the same width and
 * height but a chosen pixel config.
 */
package com.evbeto.android.camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public final class BitmapHolder {
	static int maxFaces = 6;
	Bitmap bitmap;
	
	public BitmapHolder(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	// redraws the bitmap into a new one with the given pixel config
	static Bitmap copyWithConfig(Bitmap bitmap, Bitmap.Config config) {
		// The copy matches the source size, so drawing the source at 0,0 covers the whole copy.
		Bitmap copy = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), config);
		Canvas canvas = new Canvas(copy);
		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
		return copy;
	}
}
