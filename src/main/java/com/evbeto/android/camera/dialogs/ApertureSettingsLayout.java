/*
 * Fills the aperture popup once its layout is inflated, pointing its three buttons and the
 * aperture display at the owning ApertureSettings panel.
 */
package com.evbeto.android.camera.dialogs;

import android.view.View;

import com.evbeto.android.camera.R;
import com.evbeto.android.corecamera.panel.PanelInitializer;
import com.evbeto.android.corecamera.ui.ApertureDisplay;
import com.evbeto.android.corecamera.ui.HighlightButton;
import com.evbeto.android.corecamera.util.DisplayTheme;

final class ApertureSettingsLayout implements PanelInitializer {
	final ApertureSettings owner;

	ApertureSettingsLayout(ApertureSettings owner) {
		this.owner = owner;
	}

	@Override
	public final void initialize(View v) {
		((HighlightButton) v.findViewById(R.id.cExposureAuto)).setOnClickListener(owner.self);
		((HighlightButton) v.findViewById(R.id.cApertureLargest)).setOnClickListener(owner.self);
		((HighlightButton) v.findViewById(R.id.cApertureSmallest)).setOnClickListener(owner.self);
		
		// The aperture range supplies both the selectable values and the display range. The
		// current aperture is shown only when the camera reports one; otherwise the display keeps
		// its default.
		ApertureDisplay ad = (ApertureDisplay) v.findViewById(R.id.adApertureDisplay);
		ad.setValues(owner.camera.getApertureRange());
		ad.setRange(owner.camera.getApertureRange());
		if(owner.camera.getAperture() != null) {
		   ad.setValue(owner.camera.getAperture());
		}
		ad.setListener(owner.self);
		ad.setTheme(DisplayTheme.get());
	}
}
