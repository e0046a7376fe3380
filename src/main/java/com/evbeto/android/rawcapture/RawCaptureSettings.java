/*
 * Camera parameters that add raw-capture keys to the legacy parameter set. camera2-raw-capture,
 * camera2-raw-compression and camera2-raw-filename are kept in fields here, and every other key
 * goes to the parent class. camera2-raw-supported always reads as supported.
 */
package com.evbeto.android.rawcapture;

import com.evbeto.android.camera.compat.RawCaptureInfo;
import com.evbeto.android.camera.compat.legacy.LegacyCameraParameters;

public final class RawCaptureSettings extends LegacyCameraParameters implements RawCaptureInfo {
	/**
	 * Target path for the DNG file; null until set.
	 */
	private String filename;
	private boolean captureEnabled = false;
	private boolean compressionEnabled = false;
	
	@Override
	public String getRawFilename() {
		return filename;
	}
	@Override
	public boolean getRawCapture() {
		return captureEnabled;
	}
	
	@Override
	public void setBooleanParameter(String set, int val) {
		if(set.equals("camera2-raw-capture")) {
			// Any value other than 1, such as 2 or -1, turns the flag off.
			captureEnabled = val == 1;
		} else if(set.equals("camera2-raw-compression")) {
			compressionEnabled = val == 1;
		} else {
			super.setBooleanParameter(set, val);
		}
	}
	@Override
	public void setParameter(String set, String val) {
		if(set.equals("camera2-raw-capture")) {
			// Only the exact string 1 turns it on; true or 01 turns it off.
			captureEnabled = val.equals("1");
		} else if(set.equals("camera2-raw-compression")) {
			compressionEnabled = val.equals("1");
		} else if(set.equals("camera2-raw-filename")) {
			// The filename can only be set through this string setter; the int setter passes this
			// key to the parent.
			filename = val;
		} else {
			super.setParameter(set, val);
		}
	}
	@Override
	public String getParameter(String set) {
		if(set.equals("camera2-raw-capture")) {
			return captureEnabled ? "1" : "0";
		} else if(set.equals("camera2-raw-compression")) {
			return compressionEnabled ? "1" : "0";
		} else if(set.equals("camera2-raw-filename")) {
			return filename;
		} else if(set.equals("camera2-raw-supported")) {
			// Reported as supported whatever was set; a write to this key goes to the parent
			// instead.
			return "1";
		} else {
			return super.getParameter(set);
		}
	}
	@Override
	public int getBooleanParameter(String set) {
		if(set.equals("camera2-raw-capture")) {
			return captureEnabled ? 1 : 0;
		} else if(set.equals("camera2-raw-compression")) {
			return compressionEnabled ? 1 : 0;
		} else if(set.equals("camera2-raw-supported")) {
			return 1;
		} else {
			return super.getBooleanParameter(set);
		}
	}
	
}
