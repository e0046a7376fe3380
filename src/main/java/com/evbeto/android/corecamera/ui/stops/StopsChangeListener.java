package com.evbeto.android.corecamera.ui.stops;

/**
 * Receives the stop under the finger on a StopsDisplayTouch, each time it changes.
 */
public interface StopsChangeListener {
    void onStopsSelected(int stop);
}
