package com.evbeto.android.camera.compat;

/**
 * Reports whether raw capture is on and which file name it uses.
 */
public interface DeviceInfo {
    String getRawFilename();

    boolean getRawCapture();
}
