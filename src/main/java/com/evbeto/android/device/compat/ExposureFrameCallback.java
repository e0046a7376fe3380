package com.evbeto.android.device.compat;

/**
 * Receives the exposure that a camera with the extended API measured for each preview frame.
 */
public interface ExposureFrameCallback {
    void onExposureFrame(int iso, long durationNs, float faceBrightness);
}
