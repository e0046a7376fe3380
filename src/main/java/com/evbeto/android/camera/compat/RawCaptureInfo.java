/*
 * Reports whether raw capture is enabled and the raw file name.
 */
package com.evbeto.android.camera.compat;

public interface RawCaptureInfo {
    String getRawFilename();

    boolean getRawCapture();
}
