package com.evbeto.android.camera.compat;

/**
 * Receives preview frames (NV21) from the camera that produced them.
 */
public interface PreviewCallback {
    void onFrame(byte[] data, CameraBridge camera);
}
