package com.evbeto.android.corecamera;

/**
 * Receives the remote action codes (100 to 105, 200 to 203) that a volume key is set to send.
 */
public interface AdjustListener {
    void onAdjust(int code);
}
