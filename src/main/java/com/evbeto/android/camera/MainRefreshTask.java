package com.evbeto.android.camera;

final class MainRefreshTask implements java.lang.Runnable {
	final Main main;

	MainRefreshTask(Main main) {
		this.main = main;
	}
	
	public void run() {
		main.tryCapture();
	}
}
