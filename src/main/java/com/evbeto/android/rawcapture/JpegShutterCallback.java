/*
 * Shutter callback on the JPEG-only path: it passes the platform shutter event to the app's compat
 * shutter callback and ignores the event when no callback was supplied.
 */
package com.evbeto.android.rawcapture;

import android.hardware.Camera;

final class JpegShutterCallback implements Camera.ShutterCallback {
	final RawCaptureController controller;
	final com.evbeto.android.camera.compat.ShutterCallback shutterCallback;
	
	JpegShutterCallback(RawCaptureController controller, com.evbeto.android.camera.compat.ShutterCallback shutterCallback) {
		this.controller = controller;
		this.shutterCallback = shutterCallback;
	}
	@Override
	public void onShutter() {
		if(shutterCallback != null) this.shutterCallback.onShutter();
	}
}
