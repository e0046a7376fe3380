/*
 * Makes 60 captures one after another, setting a shutter-speed SampleReading of 1.0 labelled with
 * the iteration index before each and waiting, by polling every 500 ms, until the capture lock is
 * enabled again.
 */
package com.evbeto.android.camera;

import com.evbeto.android.corecamera.stats.SampleReading;

final class TimedTestThread extends Thread {
    final TestRunner runner;

    TimedTestThread(TestRunner runner) {
        this.runner = runner;
    }

@Override
public final void run() {
    runner.activity.showStatus(1);
    for (int i = 0; i < 60; i++) {
        runner.activity.getCapabilities().setShutterSpeed(new SampleReading(1.0D, String.valueOf(i)));
        runner.activity.runOnUiThread(new TimedCaptureTask(this));
        do {
            try {
                sleep(500L);
            } catch (InterruptedException e)	{
                e.printStackTrace();
            }
        } while (!runner.activity.getCaptureLock().isEnabled());
    }
    runner.activity.showStatus(0);
    runner.activity.runOnUiThread(new TestFinishedNotifier(runner));
}
}
