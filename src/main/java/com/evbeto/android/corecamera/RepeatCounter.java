/*
 * Counts repeated shots on a timer. restart zeroes the count and schedules an IntervalTick on a
 * Handler after intervalSeconds. Each tick advances the count unless paused, then schedules the
 * next tick or ends the run. Each scheduled tick reports stage 0 to the listener unless paused.
 * The cancelled, paused and running fields are shared with IntervalTick.
 */
package com.evbeto.android.corecamera;

import android.os.Handler;

/**
 * RepeatCounter.java 
 */

public final class RepeatCounter {

    StateListener listener;

    private int     count = 0;
    private int     maxCount = 0;
    private boolean repeating = false;
    private int     intervalSeconds = 0;
    boolean cancelled = false;
    boolean paused = false;
    boolean running = false;

    public final void setListener(StateListener listener) {
        this.listener = listener;
    }

    public final int getMaxCount() {
        return this.maxCount;
    }

    public final boolean hasRemaining() {
        // A maxCount of 0 or less never has shots remaining.
        return !this.isFinished() && this.maxCount > 0;
    }

    public final void cancel() {
        // Cancelling only sets a flag; the run ends at the next tick.
        this.cancelled = true;
    }

    public final void setRepeating(boolean repeating) {
        this.repeating = repeating;
    }

    public final boolean isFinished() {
        return this.count >= this.maxCount;
    }

    public final void setMaxCount(int max) {
        this.maxCount = max;
    }

    public final void resetCount() {
        this.count = 0;
    }

    public final void increment() {
        this.count++;
    }

    public final boolean isRepeating() {
        return this.repeating;
    }

    public final int getIntervalSeconds() {
        return this.intervalSeconds;
    }

    public final int getCount() {
        return this.count;
    }

    public final void setIntervalSeconds(int seconds) {
        this.intervalSeconds = seconds;
    }

    public final void restart() {
        this.count = 0;
        this.running = true;
        // A listener must be set before restart, because scheduleNext calls it directly.
        this.scheduleNext();

    }

    final void scheduleNext() {
        if (!this.paused) {
            this.listener.onState(0);
        }

        // new Handler() binds to the calling thread's Looper, so this must run on a Looper thread.
        // The delay is in milliseconds, e.g. 3 s gives 3000.
        new Handler().postDelayed(new IntervalTick(this), this.intervalSeconds * 1000);
    }

    /**
     * True from restart until the tick that reports the finish or the cancel.
     */
    public final boolean isRunning() {
        return this.running;
    }

    public final void togglePaused() {
        // Pausing does not stop the tick chain; ticks keep coming but neither count nor report
        // stage 0.
        this.paused = !this.paused;
    }

}
