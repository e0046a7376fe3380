package com.evbeto.android.camera.compat;

/**
 * Receives the faces that area detection finds in the preview.
 */
public interface AreaCallback {
    void onAreas(FaceData[] areas);
}
