/*
 * Click handler for the RAW purchase entry, which is set only when RAW is supported on a lite
 * version. It opens the market page with the activity as context and reports the click as handled.
 */
package com.evbeto.android.camera.preferences;

import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

import com.evbeto.android.camera.CameraUtils;

final class NewCameraRawBuyClickListener implements OnPreferenceClickListener {
	final NewCameraPreferences preferences;

	NewCameraRawBuyClickListener(NewCameraPreferences cameraPreferences) {
		this.preferences = cameraPreferences;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		CameraUtils.openMarketPage(preferences);
		return true;
	}
}
