/*
 * Handles the No button of the always-use-external-video prompt. It stores nothing and only
 * launches the video intent through the parent's main activity.
 */
package com.evbeto.android.camera;

import android.content.DialogInterface;

final class NoButtonListener implements DialogInterface.OnClickListener {
    final ExternalVideoAppListener parent;

    NoButtonListener(final ExternalVideoAppListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        parent.main.launchVideoIntent();
    }
}
