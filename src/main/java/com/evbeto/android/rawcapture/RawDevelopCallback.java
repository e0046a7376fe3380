package com.evbeto.android.rawcapture;

import android.hardware.Camera;

import com.evbeto.android.camera.compat.CameraParameters;
import com.evbeto.android.camera.compat.DeviceInfo;
import com.evbeto.android.corecamera.storage.FileHandle;

final class RawDevelopCallback implements Camera.PictureCallback {
	final RawCaptureController controller;
	RawDevelopCallback(RawCaptureController controller) {
		this.controller = controller;
	}
	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		CameraParameters params = controller.getCameraSettings();
		if(((DeviceInfo) params).isCaptureEnabled()) {
			String target = ((DeviceInfo) params).getFilename();
			DngConverter converter = new DngConverter(controller.context, data);
			controller.pendingCount.incrementAndGet();
			converter.develop(FileHandle.fromPath(controller.context, target), new DevelopFinishedListener(this));
		}
		try {
			params.setStringSetting("face-beautify", "0");
			params.setStringSetting("raw-and-jpeg", "0");
			controller.applyParameters(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
