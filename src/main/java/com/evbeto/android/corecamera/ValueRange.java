package com.evbeto.android.corecamera;

/**
 * ValueRange.java
 */

public final class ValueRange {
    /**
     * Only value has a setter. minValue, width and height are fixed at construction, and the
     * no-argument constructor leaves everything 0.
     */
    private double minValue;
    private double value;
    private int width;
    private int height;

    ValueRange() { super(); }

    public ValueRange(final int width,final int height,final double minValue,final double value) {
        super();
        this.width = width;
        this.height = height;
        this.minValue = minValue;
        this.value = value;
    }

    public final double getValue() {
        return this.value;
    }

    public final void setValue(double value) {
        this.value = value;
    }

    public final double getMinValue() {
        return this.minValue;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }
}
