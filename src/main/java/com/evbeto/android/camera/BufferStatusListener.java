/*
 * Relays each onAction callback to main.updateBufferStatus and keeps no state besides that
 * reference.
 */
package com.evbeto.android.camera;

import com.evbeto.android.corecamera.ActionCallback;

final class BufferStatusListener implements ActionCallback {
	final Main main;
	
	BufferStatusListener(Main main) {
		this.main = main;
	}
	public void onAction() {
		this.main.updateBufferStatus();
	}
}
