package com.evbeto.android.camera.compat;

/**
 * Reads and writes a focus distance as a float value.
 */
public interface ExposureSettings {
    float getFocusDistance();

    void setFocusDistance(float distance);
}
