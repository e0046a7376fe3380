/*
 * Burst test, run off the UI thread: when bursts are supported it sets a 1.0 interval, reapplies
 * the current aperture if exposure mode 6 is supported, and triggers captures until no burst is in
 * progress; the finished dialog is posted either way.
 */
package com.evbeto.android.camera;

final class BurstTestThread extends Thread {
final TestRunner runner;

BurstTestThread(TestRunner runner) {
    this.runner = runner;
}

@Override
public final void run() {
	if (runner.activity.getCapabilities().isBurstSupported())
	{
	    runner.activity.showStatus(1);
	    runner.activity.getCapabilities().setBurstInterval(1.0F);
	    if (runner.activity.getCapabilities().isExposureModeSupported(6))
	    {
	    	runner.activity.getCapabilities().setAperture(runner.activity.getCapabilities().getAperture());
	    }
	    
		do {
			runner.activity.runOnUiThread(new BurstCaptureTask(this));
		    // Polls every 500 ms until the capture lock is enabled again.
		    do {
	            try {
	                sleep(500L);
	            } catch (InterruptedException e)	{
	                e.printStackTrace();
	            }
		    } while (!runner.activity.getCaptureLock().isEnabled());
		} while (runner.activity.getCapabilities().isBurstInProgress());
	    
	    runner.activity.showStatus(0);
	}        
    runner.activity.runOnUiThread(new TestFinishedNotifier(runner));
}
}
