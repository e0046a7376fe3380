package com.evbeto.android.corecamera.preferences;

/**
 * A preference that reloads its value after its key has been changed.
 */
public interface RefreshablePreference {
    void refresh();
}
