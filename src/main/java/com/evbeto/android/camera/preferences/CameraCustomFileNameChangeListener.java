/*
 * Change listener for the custom filename patterns preference. It accepts every new value
 * unchanged by returning true.
 */
package com.evbeto.android.camera.preferences;

import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;

final class CameraCustomFileNameChangeListener implements OnPreferenceChangeListener {
	private final CameraPreferences preferences;

	CameraCustomFileNameChangeListener(CameraPreferences cameraPreferences) {
		this.preferences = cameraPreferences;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		return true;
	}
}
