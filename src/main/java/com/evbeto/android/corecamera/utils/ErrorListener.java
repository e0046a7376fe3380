package com.evbeto.android.corecamera.utils;

/**
 * Receives the error code of a failed action; 0 means that no application could open the image.
 */
public interface ErrorListener {
    void onError(int code);
}
