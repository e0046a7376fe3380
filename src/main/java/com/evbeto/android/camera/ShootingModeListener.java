/*
 * Forwards camera state changes to Main: state 1 refreshes stops and bracketing, and state 2
 * starts the intervalometer, both on the thread that calls onState.
 */
package com.evbeto.android.camera;

import com.evbeto.android.corecamera.StateListener;

final class ShootingModeListener implements StateListener {
    /**
     * Must be non-null whenever onState receives 1 or 2.
     */
    final Main main;

    ShootingModeListener(final Main main) {
        super();
        this.main = main;
    }

    @Override
    public final void onState(final int state) {
        // Only states 1 and 2 act; any other value, including 0, is silently ignored.
        switch (state) {
            case 1: {
                main.updateStopsAndBracketing();
                break;
            }
            case 2: {
                main.startIntervalometer();
                break;
            }
            default: {
                break;
            }
        }
    }
}
