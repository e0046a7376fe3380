/*
 * Posted to the UI thread once per zoom step to start that step's capture.
 */
package com.evbeto.android.camera;

final class IndexSweepCaptureTask implements Runnable {
    final IndexSweepTestThread owner;

    IndexSweepCaptureTask(IndexSweepTestThread owner) {
        this.owner = owner;
    }

@Override
public final void run()
{
    owner.runner.activity.startCaptureNow();
}
}
