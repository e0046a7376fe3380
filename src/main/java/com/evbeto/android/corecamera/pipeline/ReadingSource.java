package com.evbeto.android.corecamera.pipeline;

/**
 * An ordered series of readings with its extremes and middle element.
 */
public interface ReadingSource {
    int size();

    Reading getReading(int i);

    Reading getMinimum();

    Reading getMaximum();

    Reading getMedian();
}
