/*
 * Job result listener that passes each measured value range to the main screen.
 */
package com.evbeto.android.camera;

import com.evbeto.android.corecamera.CameraCapabilities;
import com.evbeto.android.corecamera.ValueRange;

final class ExposureReadingListener implements JobResultListener {
	final Main main;
	
	ExposureReadingListener(Main main) {
		this.main = main;
	}
	@Override
	public void onJobResult(ValueRange range) {
		// Only a positive aperture is stored, and only while the measured value is still 0.0, so
		// the first such reading wins; the display is refreshed every time.
		if(range.getAperture() > 0.0) if(CameraCapabilities.getMeasuredValue() == 0.0) CameraCapabilities.setMeasuredValue(range.getAperture());
		this.main.updateParameterDisplay(range);
	}
}
