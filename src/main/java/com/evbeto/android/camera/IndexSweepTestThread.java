/*
 * Steps zoom from the minimum to the maximum inclusive, waiting two seconds after each change,
 * then captures and waits for the capture lock before the next step; status is raised for the run
 * and the finished dialog posted at the end.
 */
package com.evbeto.android.camera;

final class IndexSweepTestThread extends Thread {
final TestRunner runner;

IndexSweepTestThread(TestRunner runner) {
    this.runner = runner;
}

@Override
public final void run() {
    runner.activity.showStatus(1);
    for (int i = runner.activity.getCapabilities().getMinZoom(); i <= runner.activity.getCapabilities().getMaxZoom(); i++) {
        runner.activity.getCapabilities().setZoom(i, true);
        try {
            sleep(2000L);
        } catch (InterruptedException e)	{
            e.printStackTrace();
        }
        runner.activity.runOnUiThread(new IndexSweepCaptureTask(this));
        do {
            try {
                sleep(500L);
            } catch (InterruptedException e)	{
                e.printStackTrace();
            }
        } while (!runner.activity.getCaptureLock().isEnabled());
    }
    runner.activity.showStatus(0);
    runner.activity.runOnUiThread(new TestFinishedNotifier(runner));
}
}
