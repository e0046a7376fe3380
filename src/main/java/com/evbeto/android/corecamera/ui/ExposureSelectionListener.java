package com.evbeto.android.corecamera.ui;

import com.evbeto.android.corecamera.stats.SampleReading;

/**
 * Receives the exposure picked on an ExposureDisplay.
 */
public interface ExposureSelectionListener {
    void onExposureSelected(SampleReading exposure);
}
