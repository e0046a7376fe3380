/*
 * Wires the exposure popup so that all eight preset buttons report clicks to the owning
 * ExposureSettings, and hides buttons for exposure modes the camera lacks. Only the short, long
 * and extra-long buttons are checked. Auto, the fixed-second presets and custom always stay
 * visible.
 */
package com.evbeto.android.camera.dialogs;

import android.view.View;

import com.evbeto.android.camera.R;
import com.evbeto.android.corecamera.panel.PanelInitializer;
import com.evbeto.android.corecamera.ui.HighlightButton;

final class ExposureLayout implements PanelInitializer {
	final ExposureSettings owner;
	
	ExposureLayout(ExposureSettings owner) {
		this.owner = owner;
	}
	
	@Override
	public final void initialize(View v) {
		HighlightButton cExposureAuto = (HighlightButton) v.findViewById(R.id.cExposureAuto); 
		HighlightButton cExposureShort = (HighlightButton) v.findViewById(R.id.cExposureShort);
		HighlightButton cExposureLong = (HighlightButton) v.findViewById(R.id.cExposureLong);
		HighlightButton cExposureLongExtra = (HighlightButton) v.findViewById(R.id.cExposureLongExtra);
		HighlightButton cExposureOneSecond = (HighlightButton) v.findViewById(R.id.cExposureOneSecond); 
		HighlightButton cExposureTwoSeconds = (HighlightButton) v.findViewById(R.id.cExposureTwoSeconds);
		HighlightButton cExposureFiveSeconds = (HighlightButton) v.findViewById(R.id.cExposureFiveSeconds);
		HighlightButton cExposureCustom = (HighlightButton) v.findViewById(R.id.cExposureCustom);
		
		// Listeners go on every button before any visibility change, so a hidden button keeps its
		// listener but cannot be clicked while GONE.
		cExposureAuto.setOnClickListener(owner.self);
		cExposureShort.setOnClickListener(owner.self);
		cExposureLong.setOnClickListener(owner.self);
		cExposureLongExtra.setOnClickListener(owner.self);
		cExposureOneSecond.setOnClickListener(owner.self);		
		cExposureTwoSeconds.setOnClickListener(owner.self);
		cExposureFiveSeconds.setOnClickListener(owner.self);
		cExposureCustom.setOnClickListener(owner.self);
		
		// Should we hide any button?
		if(!owner.cameraController.isExposureModeSupported(1)) { cExposureShort.setVisibility(View.GONE); }
		if(!owner.cameraController.isExposureModeSupported(2)) { cExposureLong.setVisibility(View.GONE); }
		if(!owner.cameraController.isExposureModeSupported(4)) { cExposureLongExtra.setVisibility(View.GONE); }
	}
}
