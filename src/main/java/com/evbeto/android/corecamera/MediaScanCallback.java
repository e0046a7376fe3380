package com.evbeto.android.corecamera;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.preference.PreferenceManager;

/**
 * Keeps the URI of the last scanned picture under "last_uri", which getLastUri reads back.
 */
final class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener {
    private final Context context;

    MediaScanCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        if (uri != null) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString("last_uri", uri.toString()).apply();
        }
    }
}
