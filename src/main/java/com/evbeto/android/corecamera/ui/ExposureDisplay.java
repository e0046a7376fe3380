/*
 * Feeds an exposure range into the shared ReadingDisplay dial and forwards the reading chosen on
 * finger lift to an ExposureSelectionListener.
 */
package com.evbeto.android.corecamera.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.evbeto.android.corecamera.pipeline.ReadingSource;
import com.evbeto.android.corecamera.stats.SampleReading;

/**
 * The exposure time dial: the readings of the camera's exposure range, from which the user picks
 * one.
 */
public class ExposureDisplay extends ReadingDisplay {
    private ExposureSelectionListener listener;

    public ExposureDisplay(Context context) {
        this(context, null);
    }

    public ExposureDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike ApertureDisplay, every call replaces the shown readings.
     */
    public void setRange(ReadingSource range) {
        setReadings(range);
    }

    public void setListener(ExposureSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    void onSelected(SampleReading reading) {
        // Without a listener, a pick only moves the dial's own highlight.
        if (listener != null)
            listener.onExposureSelected(reading);
    }
}
