package com.evbeto.android.camera.model;

/**
 * Plain holder with public fields; no code here sets or checks them.
 */
public final class ExposureInfo {

    public double value;
    public int count;
    public double amount;
    public int total;
}
