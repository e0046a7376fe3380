/*
 * Holds one raw frame and a DNG template loaded from the app assets, and develops them into a DNG
 * file on a new thread for each call.
 */
package com.evbeto.android.rawcapture;

import android.content.Context;

import com.evbeto.android.camera.compat.DeviceUtils;
import com.evbeto.android.corecamera.storage.FileHandle;

import java.io.IOException;

public final class DngConverter {
	Context context;
	byte[] rawData;
	/**
	 * Null when the asset could not be read; develop then fails at once.
	 */
	byte[] dngTemplate;
	
	public DngConverter(Context context, byte[] rawData) {
		this.context = context;
		this.rawData = rawData;
		dngTemplate = null;
		try {
			dngTemplate = DeviceUtils.readFully(this.context.getResources().getAssets().open("raw_data/opo_dng.bin"));
		} catch (IOException e) {
			e.printStackTrace();
			dngTemplate = null;
		}
	}
	
	public void develop(FileHandle target, DevelopListener listener) {
		// Missing template or raw data is reported as a failure on the caller's thread, and no
		// thread is started.
		if(dngTemplate == null || rawData == null) {
			listener.onDeveloped(target, false);
			return;
		}
		
		// Each call starts its own thread, so several conversions can run at the same time.
		Thread thread = new Thread(new DngConvertTask(this, target, listener));
		thread.start();
	}
}
