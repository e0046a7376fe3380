package com.evbeto.android.corecamera.preferences;

import android.content.Context;
import android.net.Uri;
import android.preference.Preference;
import android.util.AttributeSet;

/**
 * A preference that shows the chosen storage folder as its summary. The value itself is written
 * by the settings screen once the folder has been checked.
 */
public class PathPreference extends Preference {

    public PathPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayedPath(String path) {
        setSummary(path);
    }

    /**
     * A file Uri shows its path, a document tree its last segment (such as "primary:DCIM"), an
     * empty Uri nothing.
     */
    public void setDisplayedUri(Uri uri) {
        String shown = "file".equals(uri.getScheme()) ? uri.getPath() : uri.getLastPathSegment();
        setSummary(shown == null ? "" : shown);
    }
}
