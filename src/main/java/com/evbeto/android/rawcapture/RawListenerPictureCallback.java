/*
 * JPEG callback on the raw path: it hands the encoded image bytes from Camera.takePicture to the
 * app's compat picture callback, which must not be null because it is called without a check.
 */
package com.evbeto.android.rawcapture;

import android.hardware.Camera;

final class RawListenerPictureCallback implements Camera.PictureCallback {
	final RawCaptureController controller;
	final com.evbeto.android.camera.compat.PictureCallback pictureCallback;
	RawListenerPictureCallback(RawCaptureController controller, com.evbeto.android.camera.compat.PictureCallback pictureCallback) {
		this.controller = controller;
		this.pictureCallback = pictureCallback;
	}
	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		this.pictureCallback.onPictureTaken(data);
	}

}
