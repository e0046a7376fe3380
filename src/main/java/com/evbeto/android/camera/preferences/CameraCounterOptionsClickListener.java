/*
 * Click handler that opens the counter options dialog, using the CameraPreferences activity as
 * context, and returns true to report the click as handled.
 */
package com.evbeto.android.camera.preferences;

import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

import com.evbeto.android.corecamera.dialogs.CounterOptionsDialog;

final class CameraCounterOptionsClickListener implements OnPreferenceClickListener {
	final CameraPreferences preferences;

	CameraCounterOptionsClickListener(CameraPreferences cameraPreferences) {
		this.preferences = cameraPreferences;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		
		CounterOptionsDialog.show(this.preferences.context);
		
		return true;
	}
}
