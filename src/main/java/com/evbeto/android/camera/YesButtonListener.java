/*
 * Handles the Yes button of the always-use-external-video prompt. It commits
 * interaction_always_use_external as true to the default shared preferences, then launches the
 * video intent.
 */
package com.evbeto.android.camera;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

final class YesButtonListener implements DialogInterface.OnClickListener {
    final ExternalVideoAppListener parent;

    YesButtonListener(final ExternalVideoAppListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        PreferenceManager.getDefaultSharedPreferences(parent.main.context).edit()
                .putBoolean("interaction_always_use_external", true).commit();
        parent.main.launchVideoIntent();
    }
}
