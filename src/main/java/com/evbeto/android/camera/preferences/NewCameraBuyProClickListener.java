/*
 * Click handler for the general Buy PRO entry of NewCameraPreferences. It opens the market page
 * with the activity itself as context and returns true to mark the click as handled.
 */
package com.evbeto.android.camera.preferences;

import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

import com.evbeto.android.camera.CameraUtils;

final class NewCameraBuyProClickListener implements OnPreferenceClickListener {
	final NewCameraPreferences preferences;

	NewCameraBuyProClickListener(NewCameraPreferences cameraPreferences) {
		this.preferences = cameraPreferences;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		CameraUtils.openMarketPage(preferences);
		return true;
	}
}
