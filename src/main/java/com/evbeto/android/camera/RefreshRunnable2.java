package com.evbeto.android.camera;

/**
 * Starts one capture; posted to the UI thread by IndexSweepTestThread.
 */
final class RefreshRunnable2 implements Runnable {
    final IndexSweepTestThread owner;

    RefreshRunnable2(IndexSweepTestThread owner) {
        this.owner = owner;
    }

@Override
public final void run()
{
    owner.runner.activity.startCaptureNow();
}
}
