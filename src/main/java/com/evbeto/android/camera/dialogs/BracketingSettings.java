/*
 * Popup panel for bracketing: the number of shots and the step between them. BracketingLayout
 * fills the slider and display fields. onClick reads the current count or step from the camera,
 * asks for the next value, and slides the matching label only if the camera accepts it. It then
 * calls refresh(), which redraws everything and notifies the ActionCallback.
 */
package com.evbeto.android.camera.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.evbeto.android.camera.R;
import com.evbeto.android.corecamera.ActionCallback;
import com.evbeto.android.corecamera.CameraCapabilities;
import com.evbeto.android.corecamera.StopsDisplay;
import com.evbeto.android.corecamera.panel.PopupPanel;
import com.evbeto.android.corecamera.ui.HighlightState;
import com.evbeto.android.corecamera.ui.TextSlider;

import java.util.Locale;

public final class BracketingSettings extends PopupPanel implements View.OnClickListener {
	TextSlider shotsSlider;
	TextSlider stopsSlider;
	StopsDisplay stopsDisplay;
	private ActionCallback settings;
	BracketingSettings self = this;
	
	public BracketingSettings(Context context, CameraCapabilities cameraController) {
		super(context, cameraController);
	}
	
	/**
	 * Needs the fields bound by BracketingLayout and the callback from setSettings. The stops
	 * label is steps times the compensation step, e.g. 2 steps of 0.333 print 0.7. The English
	 * locale keeps a point as the separator.
	 */
	final void refresh() {
		// Refresh sliders
		shotsSlider.setText(String.valueOf(cameraController.getBracketingShots()) + "F");
		stopsSlider.setText( String.format(Locale.ENGLISH, "%.1f", cameraController.getBracketingStep() * cameraController.getExposureCompensationStep() ));
		
		// Updated bracketing display
		stopsDisplay.setValue(cameraController.getExposureCompensation());
		stopsDisplay.setShotCount(cameraController.getBracketingShots());
		stopsDisplay.setStepCount(cameraController.getBracketingStep());
		stopsDisplay.invalidate();
		
		// Refresh UI		
		settings.onAction();
	}

	public final BracketingSettings setSettings(ActionCallback settings) {
		this.settings = settings;
		return this;
	}
	
	@Override
	public final void populate() {
		show(R.layout.settings_bracketing, new BracketingLayout(this), R.style.Animations_GrowRight, Gravity.LEFT);
	}

	@Override
	public final void onClick(View v) {
		int n = cameraController.getBracketingShots();
		int p = cameraController.getBracketingStep();
		int vid = v.getId();
		
		// The count changes by two, e.g. 3 to 5 or 3 to 1, except that a decrease from 1 gives 0
		// and an increase from 0 gives 1. If the camera rejects the value, the slider gets NONE.
		if(vid == R.id.cDecreaseNumShots) {
			boolean result = cameraController.setBracketingShots((n == 1) ? 0 : n - 2);
			shotsSlider.slide(result ? HighlightState.LEFT : HighlightState.NONE);
		} else
		if(vid == R.id.cIncreaseNumShots) {
			boolean result = cameraController.setBracketingShots((n == 0) ? 1 : n + 2);
			shotsSlider.slide(result ? HighlightState.RIGHT : HighlightState.NONE);
		} else
		if(vid == R.id.cDecreaseBrkStops) {
			boolean result = cameraController.setBracketingStep(p-1);
			stopsSlider.slide(result ? HighlightState.LEFT : HighlightState.NONE);
		} else
		if(vid == R.id.cIncreaseBrkStops) {
			boolean result = cameraController.setBracketingStep(p+1);
			stopsSlider.slide(result ? HighlightState.RIGHT : HighlightState.NONE);
		}

		// Refresh effects on screen
		refresh();
	}
}
