/*
 * Completion listener for one raw conversion. On success the file is registered with the media
 * scanner, and in every case the controller's pending count drops, balancing the increment
 * RawDevelopCallback makes before developing.
 */
package com.evbeto.android.rawcapture;

import com.evbeto.android.corecamera.CameraUtils;
import com.evbeto.android.corecamera.storage.FileHandle;

final class DevelopFinishedListener implements DevelopListener {
	final RawDevelopCallback callback;
	
	DevelopFinishedListener(RawDevelopCallback callback) {
		this.callback = callback;
	}
	@Override
	public void onDeveloped(FileHandle file, boolean success) {
		if(success) {
			CameraUtils.scanMediaFile(callback.controller.context, file);
		}
		callback.controller.pendingCount.decrementAndGet();
	}
}
