package com.evbeto.android.corecamera.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.evbeto.android.corecamera.pipeline.ReadingSource;
import com.evbeto.android.corecamera.stats.SampleReading;

/**
 * The aperture dial. It shows the camera's aperture values, or without them the readings of its
 * range, and reports the aperture the user picks.
 */
public class ApertureDisplay extends ReadingDisplay {
    private ApertureSelectionListener listener;
    private boolean hasValues = false;

    public ApertureDisplay(Context context) {
        this(context, null);
    }

    public ApertureDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValues(ReadingSource values) {
        hasValues = values != null;
        setReadings(values);
    }

    public void setRange(ReadingSource range) {
        if (!hasValues)
            setReadings(range);
    }

    public void setListener(ApertureSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    void onSelected(SampleReading reading) {
        if (listener != null)
            listener.onApertureSelected(reading);
    }
}
