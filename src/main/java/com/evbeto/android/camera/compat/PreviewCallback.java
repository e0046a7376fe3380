package com.evbeto.android.camera.compat;

/**
 * Receives the result of an autofocus run.
 */
public interface PreviewCallback {
    void onAutoFocus(boolean success);
}
