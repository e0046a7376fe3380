/*
 * Opens the counter options dialog for the preference screen it was built with whenever its
 * preference is clicked.
 */
package com.evbeto.android.camera.preferences;

import android.preference.Preference;

import com.evbeto.android.corecamera.dialogs.CounterOptionsDialog;

final class NewCameraCounterOptionsClickListener implements Preference.OnPreferenceClickListener {
    final NewCameraPreferences preferences;

    NewCameraCounterOptionsClickListener(NewCameraPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        CounterOptionsDialog.show(this.preferences);
        // Returning true tells the preference framework the click was handled.
        return true;
    }
}
