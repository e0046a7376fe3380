/*
 * Posted to the UI thread to capture once for each key and value pair.
 */
package com.evbeto.android.camera;

final class IsoCaptureTask implements Runnable {
final IsoTestThread owner;

IsoCaptureTask(IsoTestThread owner) {
    this.owner = owner;
}

@Override
public final void run() {
    owner.runner.activity.startCaptureNow();
}
}
