package com.evbeto.android.rawcapture;

import com.evbeto.android.camera.compat.DeviceInfo;
import com.evbeto.android.cameralib.compat.legacy.LegacyCameraParameters;

public final class RawCaptureSettings extends LegacyCameraParameters implements DeviceInfo {
	private String filename;
	private boolean captureEnabled = false;
	private boolean compressionEnabled = false;
	
	@Override
	public String getFilename() {
		return filename;
	}
	@Override
	public boolean isCaptureEnabled() {
		return captureEnabled;
	}
	
	@Override
	public void setIntSetting(String set, int val) {
		if(set.equals("camera2-raw-capture")) {
			captureEnabled = val == 1;
		} else if(set.equals("camera2-raw-compression")) {
			compressionEnabled = val == 1;
		} else {
			super.setIntSetting(set, val);
		}
	}
	@Override
	public void setStringSetting(String set, String val) {
		if(set.equals("camera2-raw-capture")) {
			captureEnabled = val.equals("1");
		} else if(set.equals("camera2-raw-compression")) {
			compressionEnabled = val.equals("1");
		} else if(set.equals("camera2-raw-filename")) {
			filename = val;
		} else {
			super.setStringSetting(set, val);
		}
	}
	@Override
	public String getSetting(String set) {
		if(set.equals("camera2-raw-capture")) {
			return captureEnabled ? "1" : "0";
		} else if(set.equals("camera2-raw-compression")) {
			return compressionEnabled ? "1" : "0";
		} else if(set.equals("camera2-raw-filename")) {
			return filename;
		} else if(set.equals("camera2-raw-supported")) {
			return "1";
		} else {
			return super.getSetting(set);
		}
	}
	@Override
	public int getIntSetting(String set) {
		if(set.equals("camera2-raw-capture")) {
			return captureEnabled ? 1 : 0;
		} else if(set.equals("camera2-raw-compression")) {
			return compressionEnabled ? 1 : 0;
		} else if(set.equals("camera2-raw-supported")) {
			return 1;
		} else {
			return super.getIntSetting(set);
		}
	}
	
}
