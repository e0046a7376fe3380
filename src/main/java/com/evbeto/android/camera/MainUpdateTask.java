package com.evbeto.android.camera;

final class MainUpdateTask implements java.lang.Runnable {
	final PictureCallback owner;

	MainUpdateTask(PictureCallback pictureCallback) {
		owner = pictureCallback;
	}
	
	public void run() {
		owner.main.updateAfterCapture();
	}
}
