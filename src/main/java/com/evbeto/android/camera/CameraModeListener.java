package com.evbeto.android.camera;

import com.evbeto.android.camera.dialogs.IntervalometerToolbar;
import com.evbeto.android.corecamera.RepeatCounter;
import com.evbeto.android.corecamera.StateListener;

final class CameraModeListener implements StateListener {
	final Main main;
	final IntervalometerToolbar modeCallback;
	final RepeatCounter settings;
	
	CameraModeListener(Main main, IntervalometerToolbar modeCallback, RepeatCounter settings) {
		this.main = main;
		this.modeCallback = modeCallback;
		this.settings = settings;
	}
	@Override
	public void onState(int mode) {
		switch(mode) {
		case 0:
			this.modeCallback.updateStatus(); 
			this.main.onShutterRelease(this.settings.isRepeating());
			break;
		case 1:
			this.modeCallback.hide();
			this.main.showStatus(0);
			break;
		}
	}
}
