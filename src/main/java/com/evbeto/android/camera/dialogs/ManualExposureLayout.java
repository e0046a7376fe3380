/*
 * Binds the manual exposure popup: its three buttons and the exposure display report to the owning
 * ManualExposureSettings, and the display starts at the camera's shutter speed when there is one.
 */
package com.evbeto.android.camera.dialogs;

import android.view.View;

import com.evbeto.android.camera.R;
import com.evbeto.android.corecamera.panel.PanelInitializer;
import com.evbeto.android.corecamera.stats.SampleReading;
import com.evbeto.android.corecamera.ui.ExposureDisplay;
import com.evbeto.android.corecamera.ui.HighlightButton;
import com.evbeto.android.corecamera.util.DisplayTheme;

final class ManualExposureLayout implements PanelInitializer {
	final ManualExposureSettings owner;

	ManualExposureLayout(ManualExposureSettings owner) {
		this.owner = owner;
	}

	@Override
	public final void initialize(View v) {
		((HighlightButton) v.findViewById(R.id.cExposureAuto)).setOnClickListener(owner.self);
		((HighlightButton) v.findViewById(R.id.cExposureLongest)).setOnClickListener(owner.self);
		((HighlightButton) v.findViewById(R.id.cExposureShortest)).setOnClickListener(owner.self);
		
		ExposureDisplay exposureDisplay = (ExposureDisplay) v.findViewById(R.id.edExposureDisplay);
		exposureDisplay.setRange(owner.camera.getExposureRange());
		// An existing shutter speed is also passed to onExposureSelected. Opening the panel
		// therefore sets the exposure mode and fires the ActionCallback before the listener is
		// attached, so setSettings must precede populate().
		if(owner.camera.getShutterSpeed() != null ) {
			SampleReading exposure = owner.camera.getShutterSpeed();
			exposureDisplay.setValue(exposure);
			owner.onExposureSelected(exposure);
		}
		exposureDisplay.setListener(owner.self);
		exposureDisplay.setTheme(DisplayTheme.get());
	}
}
