/*
 * Counts down a self-timer delay. Each one-second tick toasts the whole seconds left and plays a
 * feedback sound. When time is up, it clears the status and fires the shutter.
 */
package com.evbeto.android.camera;

import android.os.CountDownTimer;

import com.evbeto.android.corecamera.ui.CameraToast;

final class SelfTimerCountdown extends CountDownTimer {
    final Main main;

    SelfTimerCountdown(final Main main, final long millisInFuture) {
        // Ticks once a second over millisInFuture milliseconds.
        super(millisInFuture, 1000L);
        this.main = main;
    }

    @Override
    public final void onFinish() {
        main.showStatus(0);
        main.fireShutter();
    }

    @Override
    public final void onTick(final long millisUntilFinished) {
        // Integer division truncates, so 2999 ms shows as 2.
        final int seconds = (int) (millisUntilFinished / 1000L);
        CameraToast.makeText(main.context, String.format(" %d ", seconds)).show();
        // Sound 9 plays while more than 2500 ms remain, and sound 10 from then on.
        if (millisUntilFinished > 2500L) {
            main.feedbackPlayer.play(9);
            return;
        }
        main.feedbackPlayer.play(10);
    }
}
