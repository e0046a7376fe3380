/*
 * Drives RepeatCounter on the main looper under Robolectric's paused clock, ticking once a second
 * up to two counts. A listener appends each reported state to a list. The tests advance virtual
 * time and check the count and the recorded states after restart, pause and cancel.
 */
package com.evbeto.android.corecamera;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RepeatCounterTest {

    /**
     * States in the order reported; the tests expect 0 on restart and 1 when the run ends or is
     * cancelled.
     */
    private final List<Integer> states = new ArrayList<>();
    private final RepeatCounter counter = new RepeatCounter();

    @Before
    public void setUp() {
        counter.setListener(states::add);
        counter.setIntervalSeconds(1);
        counter.setMaxCount(2);
    }

    /**
     * idleFor moves the virtual clock and runs callbacks that come due, so no real time passes.
     */
    private void advanceSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void ticksEachIntervalUntilTheMaximumThenFinishes() {
        counter.restart();
        assertEquals(List.of(0), states);
        advanceSeconds(1);
        assertEquals(1, counter.getCount());
        // Five seconds past the second tick, the count stays at the maximum of 2 rather than 6,
        // and the last state is 1.
        advanceSeconds(5);
        assertEquals(2, counter.getCount());
        assertEquals(Integer.valueOf(1), states.get(states.size() - 1));
    }

    @Test
    public void pauseHoldsTheCountAndCancelEndsEarly() {
        counter.restart();
        counter.togglePaused();
        // While paused, three seconds pass with no count and no new state.
        advanceSeconds(3);
        assertEquals(0, counter.getCount());
        assertEquals(List.of(0), states);
        counter.togglePaused();
        // The cancel reports state 1 with the count still 0; the extra second shows no tick
        // arrives afterwards.
        counter.cancel();
        advanceSeconds(1);
        assertEquals(0, counter.getCount());
        assertEquals(List.of(0, 1), states);
    }
}
