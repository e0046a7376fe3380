package com.evbeto.android.corecamera.stats;

import com.evbeto.android.corecamera.pipeline.Reading;

import java.util.Locale;

/**
 * A reading with its label. For shutter speeds the value is the reciprocal of the exposure time
 * in seconds, so 250 stands for 1/250 s.
 */
public final class SampleReading implements Reading {
    public final double value;
    public final String label;

    public SampleReading(double value, String label) {
        this.value = value;
        this.label = label;
    }

    /**
     * The label, or without one the shutter speed: 250 gives "1/250" and 0.5 gives "2.0''".
     */
    public String format() {
        if (label != null && label.length() > 0) {
            return label;
        }
        return value >= 1 ? "1/" + Math.round(value) : String.format(Locale.US, "%.1f''", 1 / value);
    }
}
