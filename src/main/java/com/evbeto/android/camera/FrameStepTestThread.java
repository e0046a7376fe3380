package com.evbeto.android.camera;

import com.evbeto.android.corecamera.stats.SampleReading;

final class FrameStepTestThread extends Thread {
final TestRunner runner;

FrameStepTestThread(TestRunner runner) {
    this.runner = runner;
}

@Override
public final void run() {
    runner.activity.showStatus(1);
    // 25 captures, each with a SampleReading labelled by its index; the next starts only after
    // capture status is idle, polled every 500 ms.
    for (int i = 0; i < 25; i++) {
        runner.activity.getCapabilities().setAperture(new SampleReading(0.0D, String.valueOf(i)));
        runner.activity.runOnUiThread(new FrameStepCaptureTask(this));
        do {
            try {
                sleep(500L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } while (!runner.activity.getCaptureLock().isEnabled());
    }
    runner.activity.showStatus(0);
    runner.activity.runOnUiThread(new TestFinishedNotifier(runner));
}
}
