/*
 * Applies a custom exposure time picked in the number dialog to the camera.
 */
package com.evbeto.android.camera.dialogs;

import android.widget.Toast;

import com.evbeto.android.camera.R;
import com.evbeto.android.corecamera.ui.CameraToast;

final class CustomExposureCallback implements NumberCallback {
	final ExposureSettings owner;

	CustomExposureCallback(ExposureSettings exposureSettings) {
		owner = exposureSettings;
	}

	@Override
	public final void onNumberSelected(int value) {
		// One picker unit is 100 ms: 600 becomes 60000 ms, the largest accepted, while 601 shows a
		// toast and changes nothing.
		int s = value * (100); // this yields milliseconds
		if(s > 60000) {
			CameraToast.makeText(owner.context, owner.context.getString(R.string.cannot_set_such_a_long_exposure_time), Toast.LENGTH_SHORT).show();
			return;
		}
	
		owner.cameraController.setExposureMode(3);
		owner.cameraController.setExposureTime(s);
	}
}
