/*
 * When run, calls main.tryCapture, which decides whether a capture happens.
 */
package com.evbeto.android.camera;

final class DelayedCaptureRunnable implements java.lang.Runnable {
	final Main main;

	DelayedCaptureRunnable(Main main) {
		this.main = main;
	}
	
	public void run() {
		main.tryCapture();
	}
}
