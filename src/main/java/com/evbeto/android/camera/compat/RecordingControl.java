package com.evbeto.android.camera.compat;

/**
 * Exposure controls applied while recording; exposure time is passed as a long.
 */
public interface RecordingControl {
    void setAeOff();

    void setAeOn();

    void setExposureTime(long exposureTime);
}
