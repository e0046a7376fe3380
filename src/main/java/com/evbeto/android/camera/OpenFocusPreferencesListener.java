/*
 * On a dialog click, starts the NewCameraPreferences activity from the main activity with the
 * boolean extra openFocusPreferences set to true. The dialog and the button pressed are ignored.
 */
package com.evbeto.android.camera;

import android.content.DialogInterface;
import android.content.Intent;

import com.evbeto.android.camera.preferences.NewCameraPreferences;

final class OpenFocusPreferencesListener implements DialogInterface.OnClickListener {
    final Main main;

    OpenFocusPreferencesListener(final Main main) {
        super();
        this.main = main;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final Intent intent = new Intent(main.context, NewCameraPreferences.class);
        intent.putExtra("openFocusPreferences", true);
        main.startActivity(intent);
    }
}
