package com.evbeto.android.corecamera;

/**
 * Told when the setting with the given key is shown or hidden.
 */
public interface VisibilityChangeListener {
    void onVisibilityChanged(String key, boolean visible);
}
