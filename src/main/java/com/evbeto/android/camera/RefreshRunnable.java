package com.evbeto.android.camera;

/**
 * Starts one capture; posted to the UI thread by FrameStepTestThread.
 */
final class RefreshRunnable implements Runnable {
final FrameStepTestThread owner;

RefreshRunnable(FrameStepTestThread owner) {
    this.owner = owner;
}

@Override
public final void run() {
    owner.runner.activity.startCaptureNow();
}
}
