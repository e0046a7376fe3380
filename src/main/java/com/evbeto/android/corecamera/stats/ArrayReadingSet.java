package com.evbeto.android.corecamera.stats;

import com.evbeto.android.corecamera.pipeline.ReadingSource;
import com.evbeto.android.corecamera.pipeline.Reading;

/**
 * A set of readings backed by an array of samples. The minimum and maximum reading are kept,
 * together with the middle element of the array.
 */
public final class ArrayReadingSet implements ReadingSource {
    private ReadingSample median;
    private ReadingSample minimum;
    private ReadingSample maximum;
    private ReadingSample[] readings;

    /**
     * Keeps the array by reference and computes the statistics once, so later edits to it are not
     * reflected.
     */
    public ArrayReadingSet(ReadingSample[] readings) {
        super();
        this.readings = readings;
        computeStatistics();
    }

    /**
     * Strict comparisons keep the first of equal extremes. maximum stays null when no value
     * exceeds 0.0.
     */
    private void computeStatistics() {
        maximum = minimum = null;
        double max = 0.0, min = Double.MAX_VALUE;

        for (ReadingSample s : readings) {
            if (s.value > max) {
                max = s.value;
                maximum = s;
            }
            if (s.value < min) {
                min = s.value;
                minimum = s;
            }
        }

        // Picks by position, not value, so this is a median only for a sorted array; length 4
        // picks index 2. An empty array throws here.
        median = readings[readings.length / 2];

    }

    @Override
    public final int size() {
        return readings.length;
    }

    @Override
    public final Reading getReading(int i) {
        return readings[i];
    }

    @Override
    public final Reading getMinimum() {
        return minimum;
    }

    @Override
    public final Reading getMaximum() {
        return maximum;
    }

    @Override
    public final Reading getMedian() {
        return median;
    }

}
