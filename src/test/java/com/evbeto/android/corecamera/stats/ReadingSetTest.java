/*
 * Checks that ReadingSet ranks shutter-speed samples and that SampleReading formats them. Values
 * are reciprocals of exposure time, so 0.5 formats as two seconds and 1000 as 1/1000.
 */
package com.evbeto.android.corecamera.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ReadingSetTest {

    @Test
    public void extremesAndMiddleOfTheShutterSpeeds() {
        SampleReading slow = new SampleReading(0.5, "");
        SampleReading mid = new SampleReading(60, "");
        SampleReading fast = new SampleReading(1000, "");
        ReadingSet speeds = new ReadingSet(new SampleReading[] {slow, mid, fast});
        // reciprocal values: the longest exposure is the minimum
        assertSame(slow, speeds.getMinimumSample());
        assertSame(fast, speeds.getMaximumSample());
        // With three samples the median is the middle one, 60.
        assertSame(mid, speeds.getMedian());
        // A value below 1 formats as whole seconds with a '' suffix: 1 / 0.5 gives 2.0.
        assertEquals("2.0''", slow.format());
        assertEquals("1/1000", fast.format());
    }
}
