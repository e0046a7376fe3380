package com.evbeto.android.camera;

final class MainUpdateTask implements java.lang.Runnable {
	final MainPictureCallback owner;

	MainUpdateTask(MainPictureCallback pictureCallback) {
		owner = pictureCallback;
	}
	
	public void run() {
		owner.main.updateAfterCapture();
	}
}
