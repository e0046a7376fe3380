package com.evbeto.android.camera;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store page of the video app, when a store app is there to show it.
 */
final class OpenPlayStoreListener implements DialogInterface.OnClickListener {
    final Main main;

    OpenPlayStoreListener(final Main main) {
        this.main = main;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        try {
            main.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.evbeto.android.cinema.pro")));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
