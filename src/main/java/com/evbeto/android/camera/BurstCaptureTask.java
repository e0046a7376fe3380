/*
 * Runs on the UI thread to start one capture for the burst test.
 */
package com.evbeto.android.camera;

final class BurstCaptureTask implements Runnable {
final BurstTestThread owner;

BurstCaptureTask(BurstTestThread owner) {
    this.owner = owner;
}

@Override
public final void run() {
    owner.runner.activity.startCaptureNow();
}
}
