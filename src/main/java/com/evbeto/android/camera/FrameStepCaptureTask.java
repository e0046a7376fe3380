/*
 * Runs on the UI thread to start one capture for the frame-step test.
 */
package com.evbeto.android.camera;

final class FrameStepCaptureTask implements Runnable {
final FrameStepTestThread owner;

FrameStepCaptureTask(FrameStepTestThread owner) {
    this.owner = owner;
}

@Override
public final void run() {
    owner.runner.activity.startCaptureNow();
}
}
