package com.evbeto.android.camera;

/**
 * Starts one capture; posted to the UI thread by IsoTestThread.
 */
final class RefreshRunnable4 implements Runnable {
final IsoTestThread owner;

RefreshRunnable4(IsoTestThread owner) {
    this.owner = owner;
}

@Override
public final void run() {
    owner.runner.activity.startCaptureNow();
}
}
