/*
 * Integer orientation codes, PORTRAIT 1 and LANDSCAPE 2, as returned by
 * CameraPreferences.getUiOrientation.
 */
package com.evbeto.android.camera;

public final class Orientation {
	
	public static final int PORTRAIT = 1;
	public static final int LANDSCAPE = 2;

	private static final int[] VALUES = new int[] {
			PORTRAIT,
			LANDSCAPE
	};

	protected Orientation()	{
	}
}
