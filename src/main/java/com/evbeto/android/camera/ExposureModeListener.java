package com.evbeto.android.camera;

import com.evbeto.android.corecamera.RepeatCounter;
import com.evbeto.android.corecamera.StateListener;

final class ExposureModeListener implements StateListener {
	final Main main;
	final RepeatCounter settings;
	
	ExposureModeListener(Main main, RepeatCounter settings) {
		this.main = main;
		this.settings = settings;
	}
	public void onState(int mode) {
		switch(mode) {
		case 0:
			this.settings.cancel();
			this.settings.resetCount();
			this.main.showStatus(0);
			break;
		case 1:
			this.settings.togglePaused();
			break;
		}
	}
}
