/*
 * Checks a proposed custom file name before the preference stores it; an invalid name shows an
 * alert and the change is refused.
 */
package com.evbeto.android.camera.preferences;

import android.app.AlertDialog;
import android.preference.Preference;

import com.evbeto.android.camera.R;
import com.evbeto.android.corecamera.CameraCapabilities;

final class CustomFileNameChangeListener implements Preference.OnPreferenceChangeListener {
    /**
     * Serves both as the dialog's Context and as the source of the OK button label.
     */
    final NewCameraPreferences preferences;

    CustomFileNameChangeListener(NewCameraPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean accepted = true;
        // The cast assumes the new value is a String.
        if (!CameraCapabilities.isValidFileName((String) newValue)) {
            (new AlertDialog.Builder(this.preferences)).setMessage(R.string.the_custom_file_name_is_not_valid).setPositiveButton(this.preferences.getString(R.string.ok), null).create().show();
            // Returning false keeps the previous stored name.
            accepted = false;
        }

        return accepted;
    }
}
