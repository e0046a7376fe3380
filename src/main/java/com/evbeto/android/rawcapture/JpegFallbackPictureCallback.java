/*
 * Postview callback that RawCaptureController passes to Camera.takePicture on the JPEG-only path;
 * it forwards the frame bytes to its compat picture callback only when that field is set.
 */
package com.evbeto.android.rawcapture;

import android.hardware.Camera;

final class JpegFallbackPictureCallback implements Camera.PictureCallback {
	final RawCaptureController controller;
	final com.evbeto.android.camera.compat.PictureCallback pictureCallback;
	JpegFallbackPictureCallback(RawCaptureController controller) {
		this.controller = controller;
		this.pictureCallback = null;
	}
	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		if(pictureCallback != null) {
			pictureCallback.onPictureTaken(data);
		}
	}
}
