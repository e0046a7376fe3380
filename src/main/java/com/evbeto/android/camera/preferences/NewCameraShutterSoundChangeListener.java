/*
 * Camera sound change listener for NewCameraPreferences: switching the sound off shows an
 * information dialog keyed "shutter-sound-deactivation" with the activity as context. Every change
 * is accepted.
 */
package com.evbeto.android.camera.preferences;

import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;

import com.evbeto.android.camera.R;
import com.evbeto.android.corecamera.utils.InfoDialogBuilder;

final class NewCameraShutterSoundChangeListener implements OnPreferenceChangeListener {
	final NewCameraPreferences preferences;

	NewCameraShutterSoundChangeListener(NewCameraPreferences cameraPreferences) {
		this.preferences = cameraPreferences;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object param) {
		
		// Only a Boolean false triggers the dialog. True or any non-Boolean value passes silently.
		if (param instanceof Boolean && !(Boolean)param) {
			final InfoDialogBuilder builder = new InfoDialogBuilder(this.preferences, "shutter-sound-deactivation");
			builder.setMessage(R.string.shutter_sound_deactivation_message).setPositiveButton(android.R.string.ok, null).prepare().show();
		}
		
		return true;
		
	}
}
