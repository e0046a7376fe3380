/*
 * Shows a popup for stepping exposure compensation up or down one index at a time. populate()
 * inflates the layout through EvViewBinder, which wires the decrease and increase buttons to
 * onClick and fills evSlider and stopsDisplay. onClick asks cameraController for the new index,
 * then refreshEv redraws the text and scale from whatever the controller now reports and calls
 * updater. The updater and both views must be set before refreshEv first runs.
 */
package com.evbeto.android.corecamera.panel;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

import com.evbeto.android.corecamera.ActionCallback;
import com.evbeto.android.corecamera.CameraCapabilities;
import com.evbeto.android.corecamera.R;
import com.evbeto.android.corecamera.StopsDisplay;
import com.evbeto.android.corecamera.ui.HighlightState;
import com.evbeto.android.corecamera.ui.TextSlider;

import java.util.Locale;

public final class EvCompensationPanel extends PopupPanel implements
														  OnClickListener {

	/**
	 * Both views are filled by EvViewBinder.initialize and are null until populate() has run.
	 */
	TextSlider   evSlider;
	StopsDisplay stopsDisplay;
	private ActionCallback updater;
	
	/**
	 * Same object as this; the view binder registers it as the click listener for the step
	 * buttons.
	 */
	EvCompensationPanel self = this;

	public EvCompensationPanel(Context context, CameraCapabilities cameraController) {
		super(context, cameraController);
	}

	@Override
	public final void populate() {
		show(R.layout.settings_ev, new EvViewBinder(this), R.style.Animations_GrowUp, Gravity.BOTTOM);
	}
	
	public final EvCompensationPanel setUpdater(ActionCallback updater) {
		this.updater = updater;
		return this;
	}
	
	/**
	 * The text is index times step with one decimal in the English locale. For example, index -2
	 * with step 0.5 gives "-1.0". The updater must be set before populate(), since initialize calls
	 * this method.
	 */
	final void refreshEv() {
		evSlider.setText(String.format(Locale.ENGLISH, "%.1f",
									   cameraController.getExposureCompensation()
													   * cameraController.getExposureCompensationStep()));
		stopsDisplay.setValue(cameraController.getExposureCompensation());
		stopsDisplay.invalidate();
		updater.onAction();
	}
	
	@Override
	public final void onClick(View view) {
		// The value is an index counted in steps, not in EV, and a click moves it by exactly one.
		int newValue = cameraController.getExposureCompensation();

		int id = view.getId();
		if (id == R.id.cDecrease) {
			boolean success = cameraController.setExposureCompensation(--newValue, true);
			// If the controller rejects the index, for example one step past the minimum, the
			// slider plays no direction.
			evSlider.slide(success ? HighlightState.DECREASED : HighlightState.NONE);
		} else if (id == R.id.cIncrease) {
			boolean success = cameraController.setExposureCompensation(++newValue, true);
			evSlider.slide(success ? HighlightState.INCREASED : HighlightState.NONE);
		}

		// Runs for any click, so the display shows the controller's value even after a rejected
		// set.
		refreshEv();
	}
}
