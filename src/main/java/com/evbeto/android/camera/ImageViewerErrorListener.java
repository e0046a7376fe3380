/*
 * Reports a failure to open the last image in an external viewer. Error code 0 shows the
 * "no-image-viewer-found" info dialog with a message resource, and every other code shows an alert
 * with fixed text and an OK button.
 */
package com.evbeto.android.camera;

import android.app.AlertDialog;

import com.evbeto.android.corecamera.utils.ErrorListener;
import com.evbeto.android.corecamera.utils.InfoDialogBuilder;

final class ImageViewerErrorListener implements ErrorListener {
    final Main main;

    ImageViewerErrorListener(final Main main) {
        super();
        this.main = main;
    }

    @Override
    public final void onError(final int n) {
        switch (n) {
            case 0: {
                new InfoDialogBuilder(main.context, "no-image-viewer-found").setMessage(R.string.no_image_viewer_found_message)
                        .setPositiveButton(android.R.string.ok, null).show();
                break;
            }
            // Any nonzero code, negative ones included, lands here.
            default: {
                new AlertDialog.Builder(main.context).setMessage(
                        "An unexpected error has been found when trying to open the last image on an external image viewer application.")
                        .setPositiveButton(android.R.string.ok, null).create().show();
                break;
            }
        }
    }
}
