package com.evbeto.android.camera.compat;

/**
 * Called at the moment the picture is captured.
 */
public interface ShutterCallback {
    void onShutter();
}
