package com.evbeto.android.corecamera;

/**
 * Location updates: 0 started, 1 stopped, 2 a new fix.
 */
public interface LocationStateListener {
    void onStateChanged(int state);
}
