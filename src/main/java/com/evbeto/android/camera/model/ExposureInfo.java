/*
 * Public-field holder for aperture, ISO, exposure time and a finished value, with no behaviour.
 */
package com.evbeto.android.camera.model;

public final class ExposureInfo {

    public double aperture;
    public int iso;
    public double exposureTime;
    public int finished;
}
