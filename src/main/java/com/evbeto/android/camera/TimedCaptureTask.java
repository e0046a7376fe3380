/*
 * Posted to the UI thread once per timed-test iteration to start a capture.
 */
package com.evbeto.android.camera;

final class TimedCaptureTask implements Runnable {
final TimedTestThread owner;

TimedCaptureTask(TimedTestThread owner) {
    this.owner = owner;
}

@Override
public final void run() {
    owner.runner.activity.startCaptureNow();
}
}
