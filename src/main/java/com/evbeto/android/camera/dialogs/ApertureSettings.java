/*
 * Shows a left-anchored popup for picking an aperture and writes the choice to the shared
 * CameraCapabilities. populate() passes this panel to ApertureSettingsLayout, which routes its
 * buttons to onClick and its aperture display to onApertureSelected. Both paths notify the
 * ActionCallback without a null check, so setSettings must be called before the panel is used.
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
import com.evbeto.android.corecamera.ui.ApertureSelectionListener;

public final class ApertureSettings extends PopupPanel implements View.OnClickListener, ApertureSelectionListener {
	CameraCapabilities camera;
	private ActionCallback settings;
	ApertureSettings self = this;
	
	public ApertureSettings(Context context, CameraCapabilities camera) {
		super(context, camera);
		this.camera = camera;
	}

	public final ApertureSettings setSettings(ActionCallback settings) {
		this.settings = settings;
		return this;
	}
	
	@Override
	public final void populate() {
		show(R.layout.settings_aperture, new ApertureSettingsLayout(this), R.style.Animations_GrowRight, Gravity.LEFT);
	}

	@Override
	public final void onApertureSelected(SampleReading s) {
		camera.setExposureMode(6);
		camera.setAperture(s);
		settings.onAction();
	}

	@Override
	public final void onClick(View view) {
		int id = view.getId();
		
		if(id == R.id.cExposureAuto) {
			camera.setExposureMode(0);
		} else
		if(id == R.id.cApertureLargest) {
			// Routed through onApertureSelected, so onAction fires there and again after this
			// chain, and then the panel hides.
			onApertureSelected(camera.getApertureRange().getMinimumSample());
		} else
		if(id == R.id.cApertureSmallest) {
			onApertureSelected(camera.getApertureRange().getMaximumSample());
		}
		
		settings.onAction();
		hide();
	}
}
