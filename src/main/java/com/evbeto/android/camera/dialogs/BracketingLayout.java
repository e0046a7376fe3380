/*
 * Binds the bracketing popup's controls to its BracketingSettings owner. The four step buttons
 * send clicks to the owner and touches to a highlight listener. The two sliders and the stops
 * display are stored in the owner's fields, and the display's limits come from the camera's
 * exposure compensation range. The closing owner.refresh() reads those fields, so they must be
 * assigned first.
 */
package com.evbeto.android.camera.dialogs;

import android.view.View;

import com.evbeto.android.camera.R;
import com.evbeto.android.corecamera.StopsDisplay;
import com.evbeto.android.corecamera.panel.PanelInitializer;
import com.evbeto.android.corecamera.ui.HighlightTouchListener;
import com.evbeto.android.corecamera.ui.TextSlider;

final class BracketingLayout implements PanelInitializer {
	final BracketingSettings owner;

	BracketingLayout(BracketingSettings owner) {
		this.owner = owner;
	}

	@Override
	public final void initialize(View v) {
		// Setup user interaction
		final View decreaseNumShots = v.findViewById(R.id.cDecreaseNumShots);
		decreaseNumShots.setOnClickListener(owner.self);		
		decreaseNumShots.setOnTouchListener(new HighlightTouchListener(owner.self));
		
		final View increaseNumShots = v.findViewById(R.id.cIncreaseNumShots);
		increaseNumShots.setOnClickListener(owner.self);
		increaseNumShots.setOnTouchListener(new HighlightTouchListener(owner.self));
		
		final View decreaseBrkStops = v.findViewById(R.id.cDecreaseBrkStops);
		decreaseBrkStops.setOnClickListener(owner.self);
		decreaseBrkStops.setOnTouchListener(new HighlightTouchListener(owner.self));
		
		final View increaseBrkStops = v.findViewById(R.id.cIncreaseBrkStops);
		increaseBrkStops.setOnClickListener(owner.self);
		increaseBrkStops.setOnTouchListener(new HighlightTouchListener(owner.self));
		
		// refresh() and onClick in the owner read these fields, so they stay null until this
		// initializer has run.
		owner.shotsSlider = (TextSlider) v.findViewById(R.id.tCurrentNumShots);
		owner.stopsSlider = (TextSlider) v.findViewById(R.id.tCurrentBrkStops);
		owner.stopsDisplay = (StopsDisplay) v.findViewById(R.id.sdBracketingDisplay);
		// Limits and step are set only here; refresh() later updates just the value and the
		// counts.
		owner.stopsDisplay.setMaxValue(owner.cameraController.getMaxExposureCompensation());
		owner.stopsDisplay.setMinValue(owner.cameraController.getMinExposureCompensation());
		owner.stopsDisplay.setStep(owner.cameraController.getExposureCompensationStep());
		
		owner.refresh();
	}
}
