package com.evbeto.android.camera;

/**
 * Starts one capture; posted to the UI thread by BurstTestThread.
 */
final class RefreshRunnable5 implements Runnable {
final BurstTestThread owner;

RefreshRunnable5(BurstTestThread owner) {
    this.owner = owner;
}

@Override
public final void run() {
    owner.runner.activity.startCaptureNow();
}
}
