package com.evbeto.android.corecamera;

/**
 * IntervalTick.java
 */

final class IntervalTick implements Runnable {

    final RepeatCounter owner;

    IntervalTick(RepeatCounter r) {
        this.owner = r;
    }

    @Override
    public final void run() {
        // The count is the shots already taken: it is advanced before the check, so a maximum of
        // 2 gives the shot at restart and one more. Paused ticks do not advance the count but
        // keep scheduling. On finish or cancel the counter stops running, reports 1 and clears
        // cancelled so it can be restarted.
        if(!this.owner.paused && !this.owner.cancelled) {
            this.owner.increment();
        }
        if(!this.owner.isFinished() && !this.owner.cancelled) {
            this.owner.scheduleNext();
        } else {
            this.owner.running = false;
            this.owner.listener.onState(1);
            this.owner.cancelled = false;
        }
    }
}
