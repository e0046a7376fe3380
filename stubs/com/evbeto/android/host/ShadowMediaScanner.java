/*
 * Host stand-in, not part of the app: Robolectric's MediaScannerConnection only records the paths it
 * is given and never answers. A device's media scanner calls the listener back with the picture's
 * URI once it has scanned it; this shadow does so at once, with the URI of the file (a device gives
 * a content URI of its media store). Registered in robolectric.properties.
 */
package com.evbeto.android.host;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@Implements(MediaScannerConnection.class)
public class ShadowMediaScanner extends ShadowMediaScannerConnection {

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
            MediaScannerConnection.OnScanCompletedListener callback) {
        ShadowMediaScannerConnection.scanFile(context, paths, mimeTypes, callback);
        for (int i = 0; paths != null && callback != null && i < paths.length; i++) {
            Uri uri = Uri.parse(paths[i]);
            callback.onScanCompleted(paths[i], uri.getScheme() != null ? uri : Uri.fromFile(new File(paths[i])));
        }
    }
}
