/*
 * Left-anchored popup for picking a shutter speed from the camera's exposure range.
 * ManualExposureLayout routes the buttons to onClick and the display to onExposureSelected.
 * onExposureSelected switches the camera to exposure mode 5, stores the speed and notifies the
 * ActionCallback. onClick then notifies it again and hides the panel.
 */
package com.evbeto.android.camera.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.evbeto.android.camera.R;
import com.evbeto.android.corecamera.ActionCallback;
import com.evbeto.android.corecamera.CameraCapabilities;
import com.evbeto.android.corecamera.panel.PopupPanel;
import com.evbeto.android.corecamera.stats.SampleReading;
import com.evbeto.android.corecamera.ui.ExposureSelectionListener;

public final class ManualExposureSettings extends PopupPanel implements View.OnClickListener, ExposureSelectionListener {
	CameraCapabilities camera;
	private ActionCallback settings;
	ManualExposureSettings self = this;
	
	public ManualExposureSettings(Context context, CameraCapabilities camera) {
		super(context, camera);
		this.camera = camera;
	}

	public final ManualExposureSettings setSettings(ActionCallback settings) {
		this.settings = settings;
		return this;
	}
	
	@Override
	public final void populate() {
		show(R.layout.settings_exposure_manual, new ManualExposureLayout(this),  R.style.Animations_GrowRight, Gravity.LEFT);
	}

	@Override
	public final void onExposureSelected(SampleReading s) {
		camera.setExposureMode(5);
		camera.setShutterSpeed(s);
		settings.onAction();
	}

	@Override
	public final void onClick(View view) {
		int id = view.getId();
		
		if(id == R.id.cExposureAuto) {
			camera.setExposureMode(0);
		} else
		if(id == R.id.cExposureLongest) {
			// The longest button takes the range's minimum sample and the shortest its maximum, so
			// onAction runs twice on these paths.
			onExposureSelected(camera.getExposureRange().getMinimumSample());
		} else
		if(id == R.id.cExposureShortest) {
			onExposureSelected(camera.getExposureRange().getMaximumSample());
		}
		
		settings.onAction();
		hide();
	}
}
