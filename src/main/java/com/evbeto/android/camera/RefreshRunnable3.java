package com.evbeto.android.camera;

/**
 * Starts one capture; posted to the UI thread by TimedTestThread.
 */
final class RefreshRunnable3 implements Runnable {
final TimedTestThread owner;

RefreshRunnable3(TimedTestThread owner) {
    this.owner = owner;
}

@Override
public final void run() {
    owner.runner.activity.startCaptureNow();
}
}
