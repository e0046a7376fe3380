/*
 * MainPictureCallback posts this with a 10 ms delay while burst continues, and it then calls
 * main.takeNextBurstPicture.
 */
package com.evbeto.android.camera;

final class NextBurstPictureTask implements java.lang.Runnable {
	final MainPictureCallback owner;

	NextBurstPictureTask(MainPictureCallback pictureCallback) {
		owner = pictureCallback;
	}
	
	public void run() {
		owner.main.takeNextBurstPicture();
	}
}
