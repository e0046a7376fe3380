/*
 * Maps intervalometer state codes to UI and capture steps: 0 takes a shot, 1 hides the toolbar and
 * shows status 0, and any other code is ignored.
 */
package com.evbeto.android.camera;

import com.evbeto.android.camera.dialogs.IntervalometerToolbar;
import com.evbeto.android.corecamera.RepeatCounter;
import com.evbeto.android.corecamera.StateListener;

final class IntervalometerTickListener implements StateListener {
	final Main main;
	final IntervalometerToolbar toolbar;
	final RepeatCounter repeater;
	
	IntervalometerTickListener(Main main, IntervalometerToolbar toolbar, RepeatCounter repeater) {
		this.main = main;
		this.toolbar = toolbar;
		this.repeater = repeater;
	}
	@Override
	public void onState(int mode) {
		switch(mode) {
		case 0:
			this.toolbar.updateStatus(); 
			// The toolbar status is refreshed before the shot, and the repeat flag is read at this
			// tick.
			this.main.takeIntervalShot(this.repeater.isRepeating());
			break;
		case 1:
			this.toolbar.hide();
			this.main.showStatus(0);
			break;
		}
	}
}
