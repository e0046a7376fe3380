package com.evbeto.android.corecamera.helpers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evbeto.android.corecamera.utils.ErrorListener;

/**
 * Opens an image in an external viewer.
 */
public final class GalleryOpener {

    private final Context context;
    private final Uri uri;

    public GalleryOpener(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    /**
     * The listener gets code 0 when no application can view images.
     */
    public final void open(ErrorListener listener) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(this.uri, "image/*");
        try {
            this.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            listener.onError(0);
        }
    }
}
