/*
 * Binds the manual mode layout to its dialog. The five preset buttons click into the dialog, and
 * the exposure and aperture displays each get the camera's range, its current value when one
 * exists, and the dialog as selection listener.
 */
package com.evbeto.android.camera.dialogs;

import android.view.View;

import com.evbeto.android.camera.R;
import com.evbeto.android.corecamera.panel.PanelInitializer;
import com.evbeto.android.corecamera.ui.ApertureDisplay;
import com.evbeto.android.corecamera.ui.ExposureDisplay;
import com.evbeto.android.corecamera.ui.HighlightButton;
import com.evbeto.android.corecamera.util.Alignments;

final class ManualModeViewBinder implements PanelInitializer {

    final ManualModeDialog owner;

    ManualModeViewBinder(ManualModeDialog manualModeDialog) {
        this.owner = manualModeDialog;
    }

    @Override
    public final void initialize(View view) {
        ((HighlightButton)view.findViewById(R.id.cExposureAuto)).setOnClickListener(this.owner.self);
        ((HighlightButton)view.findViewById(R.id.cExposureLongest)).setOnClickListener(this.owner.self);
        ((HighlightButton)view.findViewById(R.id.cExposureShortest)).setOnClickListener(this.owner.self);
        ((HighlightButton)view.findViewById(R.id.cApertureLargest)).setOnClickListener(this.owner.self);
        ((HighlightButton)view.findViewById(R.id.cApertureSmallest)).setOnClickListener(this.owner.self);
        ExposureDisplay exposureDisplay = (ExposureDisplay)view.findViewById(R.id.edExposureDisplay);
        exposureDisplay.setRange(this.owner.camera.getExposureRange());
        // Reads the camera again rather than the dialog's stored readings; when the camera reports
        // null, no explicit value is set on the display.
        if (this.owner.camera.getShutterSpeed() != null) {
            exposureDisplay.setValue(this.owner.camera.getShutterSpeed());
        }

        ApertureDisplay apertureDisplay = (ApertureDisplay)view.findViewById(R.id.adApertureDisplay);
        // The aperture range supplies both the selectable values and the display's range.
        apertureDisplay.setValues(this.owner.camera.getApertureRange());
        apertureDisplay.setRange(this.owner.camera.getApertureRange());
        if (this.owner.camera.getAperture() != null) {
            apertureDisplay.setValue(this.owner.camera.getAperture());
        }

        // Listeners are attached only after the ranges and initial values are in place, and both
        // displays then align with the shared display alignment.
        exposureDisplay.setListener(this.owner.self);
        exposureDisplay.align(Alignments.forDisplay());
        apertureDisplay.setListener(this.owner.self);
        apertureDisplay.align(Alignments.forDisplay());
    }
}
