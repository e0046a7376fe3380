package com.evbeto.android.camera.compat;

/**
 * Turns auto exposure off and on, and sets a manual exposure time in nanoseconds.
 */
public interface ManualExposureControl {
    void setAeOff();

    void setAeOn();

    void setExposureTime(long exposureTime);
}
