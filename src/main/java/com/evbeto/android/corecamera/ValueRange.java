package com.evbeto.android.corecamera;

/**
 * ValueRange.java
 */

public final class ValueRange {
    /**
     * Only aperture has a setter. exposureTime, finished and iso are fixed at construction, and the
     * no-argument constructor leaves everything 0.
     */
    private double exposureTime;
    private double aperture;
    private int finished;
    private int iso;

    ValueRange() { super(); }

    public ValueRange(final int finished,final int iso,final double exposureTime,final double aperture) {
        super();
        this.finished = finished;
        this.iso = iso;
        this.exposureTime = exposureTime;
        this.aperture = aperture;
    }

    public final double getAperture() {
        return this.aperture;
    }

    public final void setAperture(double aperture) {
        this.aperture = aperture;
    }

    public final double getExposureTime() {
        return this.exposureTime;
    }

    public final int getIso() {
        return this.iso;
    }

    public final int getFinished() {
        return this.finished;
    }
}
