package com.evbeto.android.corecamera.ui;

import com.evbeto.android.corecamera.stats.SampleReading;

/**
 * Receives the aperture picked on an ApertureDisplay.
 */
public interface ApertureSelectionListener {
    void onApertureSelected(SampleReading aperture);
}
