/*
 * Click handler for the purchase entries of CameraPreferences: it opens the market page using the
 * activity's context and returns true to mark the click as handled.
 */
package com.evbeto.android.camera.preferences;

import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

import com.evbeto.android.camera.CameraUtils;

final class CameraBuyProClickListener implements OnPreferenceClickListener {
	final CameraPreferences preferences;

	CameraBuyProClickListener(CameraPreferences cameraPreferences) {
		this.preferences = cameraPreferences;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		CameraUtils.openMarketPage(preferences.context);
		return true;
	}
}
