/*
 * When run, asks the main activity to take a picture, passing false.
 */
package com.evbeto.android.camera;

final class DelayedTaskRunnable implements Runnable {
    final Main main;

    DelayedTaskRunnable(final Main main) {
        super();
        this.main = main;
    }

    @Override
    public final void run() {
        main.takePicture(false);
    }
}
