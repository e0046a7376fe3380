/*
 * Checks that StopsDisplayTouch turns the horizontal touch position into stop values while
 * dragging. The display runs from -6 to 6 in thirds and is laid out 130 px wide. The listeners
 * record, in order, touch start, each change of stop and touch end.
 */
package com.evbeto.android.corecamera.ui;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evbeto.android.corecamera.ui.stops.StopsChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StopsDisplayTouchTest {

    @Test
    public void aDragReportsTheStopUnderTheFingerEachTimeItChanges() {
        StopsDisplayTouch display = new StopsDisplayTouch(RuntimeEnvironment.getApplication());
        display.setMinValue(-6);
        display.setMaxValue(6);
        display.setStep(1f / 3f);
        display.enableTouch();
        List<String> events = new ArrayList<>();
        display.setDisplayTouchListener(new DisplayTouchListener() {
            @Override
            public void onStopsTouchStarted() {
                events.add("started");
            }

            @Override
            public void onStopsTouchFinished() {
                events.add("finished");
            }
        });
        // The cast gives the lambda its target type as a StopsChangeListener.
        display.setStopsChangeListener((StopsChangeListener) stop -> events.add("stop " + stop));
        // 13 stops on 130 px: one 10 px cell each, -6 at the left edge
        display.measure(View.MeasureSpec.makeMeasureSpec(130, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        // Layout follows measure so the width is fixed before any touch is mapped.
        display.layout(0, 0, 130, 40);

        // The cell is x / 10 added to -6: 94 gives 3, and 99 stays in the same cell, so no event
        // is reported. Then 65 gives 0, -20 clamps to -6 and 200 clamps to 6.
        touch(display, MotionEvent.ACTION_DOWN, 94);
        touch(display, MotionEvent.ACTION_MOVE, 99);
        touch(display, MotionEvent.ACTION_MOVE, 65);
        touch(display, MotionEvent.ACTION_MOVE, -20);
        touch(display, MotionEvent.ACTION_MOVE, 200);
        // Lifting at the same position reports only the finish, since the stop does not change.
        touch(display, MotionEvent.ACTION_UP, 200);

        assertEquals(List.of("started", "stop 3", "stop 0", "stop -6", "stop 6", "finished"), events);
    }

    /**
     * Each event has y 20, the middle of the 40 px height, and is recycled after dispatch because
     * obtain takes it from a pool.
     */
    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 20, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
