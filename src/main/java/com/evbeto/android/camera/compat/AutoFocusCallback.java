package com.evbeto.android.camera.compat;

/**
 * Receives the result of an autofocus run.
 */
public interface AutoFocusCallback {
    void onAutoFocus(boolean success);
}
