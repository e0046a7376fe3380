/*
 * Left-anchored popup for choosing an exposure mode. ExposureLayout routes every button here, and
 * onClick maps each button to a mode number on the camera. The one, two and five second presets
 * also set a fixed time in milliseconds. The custom button opens a NumberPickerDialog whose result
 * goes through CustomExposureCallback. Every click then notifies the ActionCallback and hides the
 * panel.
 */
package com.evbeto.android.camera.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.evbeto.android.camera.R;
import com.evbeto.android.corecamera.ActionCallback;
import com.evbeto.android.corecamera.CameraCapabilities;
import com.evbeto.android.corecamera.panel.PopupPanel;

public final class ExposureSettings extends PopupPanel implements View.OnClickListener {
	private ActionCallback settings;
	ExposureSettings self = this;
	
	public ExposureSettings(Context context, CameraCapabilities cameraController) {
		super(context, cameraController);
	}

	public final ExposureSettings setSettings(ActionCallback settings) {
		this.settings = settings;
		return this;
	}
	
	@Override
	public final void populate() {
		show(R.layout.settings_exposure, new ExposureLayout(this), R.style.Animations_GrowRight, Gravity.LEFT);
	}

	@Override
	public final void onClick(View view) {
		int id = view.getId();
				
		if(id == R.id.cExposureAuto) {
			cameraController.setExposureMode(0);
		} else
			if(id ==  R.id.cExposureLong) {
				cameraController.setExposureMode(2);
			} else
				if(id == R.id.cExposureLongExtra) {
					cameraController.setExposureMode(4);
				} else
					if(id == R.id.cExposureShort) {
						cameraController.setExposureMode(1);
					} else
						if(id == R.id.cExposureOneSecond) {
							cameraController.setExposureMode(3);
							cameraController.setExposureTime(1000);
						} else
							if(id == R.id.cExposureTwoSeconds) {
								cameraController.setExposureMode(3);
								cameraController.setExposureTime(2000);
							} else
								if(id == R.id.cExposureFiveSeconds) {
									cameraController.setExposureMode(3);
									cameraController.setExposureTime(5000);
								} else
									if(id == R.id.cExposureCustom) {
										// The current time is divided by 100 into picker units,
										// dropping anything under 100 ms. For example, 2500 ms
										// opens as 25, and comma index 1 attaches the comma to the
										// tens digit.
										NumberPickerDialog npd = new NumberPickerDialog(context, cameraController.getExposureTime()/ 100, 1);
										npd.setCallback(new CustomExposureCallback(this));
										npd.setTitle(context.getString(R.string.exposure_time_seconds));
										npd.show();
									}

		settings.onAction();
		hide();
	}
}
