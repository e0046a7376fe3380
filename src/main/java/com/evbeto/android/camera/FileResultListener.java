/*
 * Returns a saved picture as Main's activity result and finishes Main, but only when
 * isImageCaptureIntent is set; otherwise the saved URI is ignored.
 */
package com.evbeto.android.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

final class FileResultListener implements FileSavedListener {
    final Main activity;

    FileResultListener(Main main) {
        super();
        activity = main;
    }

    @Override
    public final void onFileSaved(String uriString) {
        if (activity.isImageCaptureIntent) {
            // With an output URI, the result holds the saved URI as its data; without one, the
            // picture is decoded from the URI's path and returned as the data extra.
            if (activity.outputUri != null) {
                Intent captureIntent = new Intent();
                captureIntent.setData(Uri.parse(uriString));
                activity.setResult(Activity.RESULT_OK, captureIntent);
                activity.finish();
            } else {
                Bitmap image = CameraUtils.loadBitmap(Uri.parse(uriString).getPath());
                activity.setResult(Activity.RESULT_OK, new Intent("inline-data").putExtra("data", image));
                activity.finish();
            }
        }
    }
}
