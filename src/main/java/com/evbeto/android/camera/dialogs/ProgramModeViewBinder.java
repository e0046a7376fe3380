/*
 * Wires the four program buttons to their dialog and hides the choices the camera cannot serve.
 */
package com.evbeto.android.camera.dialogs;

import android.view.View;

import com.evbeto.android.camera.R;
import com.evbeto.android.corecamera.panel.PanelInitializer;
import com.evbeto.android.corecamera.ui.HighlightImageButton;

final class ProgramModeViewBinder implements PanelInitializer {

    final ProgramModeDialog owner;

    ProgramModeViewBinder(ProgramModeDialog panel) {
        this.owner = panel;
    }

    @Override
    public final void initialize(View view) {
        HighlightImageButton autoButton = (HighlightImageButton) view.findViewById(R.id.cProgramAuto);
        HighlightImageButton shutterButton = (HighlightImageButton) view.findViewById(R.id.cProgramShutterPriority);
        HighlightImageButton apertureButton = (HighlightImageButton) view.findViewById(R.id.cProgramAperturePriority);
        HighlightImageButton manualButton = (HighlightImageButton) view.findViewById(R.id.cProgramManual);
        autoButton.setOnClickListener(this.owner.self);
        shutterButton.setOnClickListener(this.owner.self);
        apertureButton.setOnClickListener(this.owner.self);
        manualButton.setOnClickListener(this.owner.self);
        // Aperture priority needs mode 6, the mode ManualModeDialog sets when only an aperture is
        // chosen, and manual needs mode 7, used when both are set. Shutter priority is never
        // hidden, because showExposurePanel falls back to another panel when mode 5 is missing.
        if (!this.owner.cameraController.isExposureModeSupported(6)) {
            apertureButton.setVisibility(View.GONE);
        }

        if (!this.owner.cameraController.isExposureModeSupported(7)) {
            manualButton.setVisibility(View.GONE);
        }
    }
}
