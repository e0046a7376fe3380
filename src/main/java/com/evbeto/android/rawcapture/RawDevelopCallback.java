/*
 * Raw-frame callback for Camera.takePicture. When raw capture is enabled, it starts developing the
 * raw bytes into a DNG at the configured raw filename. It then switches the driver back out of
 * raw-and-JPEG mode.
 */
package com.evbeto.android.rawcapture;

import android.hardware.Camera;

import com.evbeto.android.camera.compat.CameraParameters;
import com.evbeto.android.camera.compat.RawCaptureInfo;
import com.evbeto.android.corecamera.storage.FileHandle;

final class RawDevelopCallback implements Camera.PictureCallback {
	final RawCaptureController controller;
	RawDevelopCallback(RawCaptureController controller) {
		this.controller = controller;
	}
	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		CameraParameters params = controller.getParameters();
		if(((RawCaptureInfo) params).getRawCapture()) {
			String target = ((RawCaptureInfo) params).getRawFilename();
			DngConverter converter = new DngConverter(controller.context, data);
			// Counted before develop, so the conversion stays pending until
			// DevelopFinishedListener lowers the count; a null data array still reaches that
			// listener as a failure through DngConverter.develop.
			controller.pendingCount.incrementAndGet();
			converter.develop(FileHandle.fromUri(controller.context, target), new DevelopFinishedListener(this));
		}
		// The reset runs whether or not raw capture was enabled, so the driver leaves raw-and-JPEG
		// mode after the shot; a failure is only printed.
		try {
			params.setParameter("face-beautify", "0");
			params.setParameter("raw-and-jpeg", "0");
			controller.applyParameters(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
