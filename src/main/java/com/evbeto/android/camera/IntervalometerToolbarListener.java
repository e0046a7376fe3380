/*
 * Handles toolbar commands for the shared repeat counter: 0 stops the run and resets its count, 1
 * toggles pause, and other codes are ignored.
 */
package com.evbeto.android.camera;

import com.evbeto.android.corecamera.RepeatCounter;
import com.evbeto.android.corecamera.StateListener;

final class IntervalometerToolbarListener implements StateListener {
	final Main main;
	final RepeatCounter repeater;
	
	IntervalometerToolbarListener(Main main, RepeatCounter repeater) {
		this.main = main;
		this.repeater = repeater;
	}
	public void onState(int mode) {
		switch(mode) {
		case 0:
			// The counter is cancelled before its count is reset.
			this.repeater.cancel();
			this.repeater.resetCount();
			this.main.showStatus(0);
			break;
		case 1:
			this.repeater.togglePaused();
			break;
		}
	}
}
