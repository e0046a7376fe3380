package com.evbeto.android.camera;

import com.evbeto.android.corecamera.ActionCallback;

final class MainActionListener implements ActionCallback {
	final Main main;
	
	MainActionListener(Main main) {
		this.main = main;
	}
	public void onAction() {
		this.main.updateBufferStatus();
	}
}
