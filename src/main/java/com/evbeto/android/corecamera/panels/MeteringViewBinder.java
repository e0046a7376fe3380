/*
 * Reads the panel's camera controller twice, once for the current mode and once for touch support,
 * and never writes to it. Every mode change happens in MeteringPanel.onClick, which is reached
 * through the listeners set here.
 */
package com.evbeto.android.corecamera.panels;

import android.view.View;

import com.evbeto.android.corecamera.R;
import com.evbeto.android.corecamera.panel.PanelInitializer;
import com.evbeto.android.corecamera.ui.HighlightImageButton;

/**
 * Binds the metering buttons, highlights the current mode and hides touch metering when the camera
 * lacks it.
 */
final class MeteringViewBinder implements PanelInitializer {
    /**
     * Supplies both the click listener (self) and the camera controller.
     */
    final MeteringPanel panel;

    MeteringViewBinder(final MeteringPanel meteringPanel) {
        panel = meteringPanel;
    }

    @Override
    public final void initialize(final View panelView) {
        final HighlightImageButton cMatrix = (HighlightImageButton) panelView.findViewById(R.id.cMeteringModeMatrix);
        final HighlightImageButton cCenter = (HighlightImageButton) panelView.findViewById(R.id.cMeteringModeCenter);
        final HighlightImageButton cSpot = (HighlightImageButton) panelView.findViewById(R.id.cMeteringModeSpot);
        final HighlightImageButton cTouch = (HighlightImageButton) panelView.findViewById(R.id.cMeteringModeTouch);
        // One listener serves all four buttons, and onClick tells them apart by view id.
        cMatrix.setOnClickListener(panel.self);
        cCenter.setOnClickListener(panel.self);
        cSpot.setOnClickListener(panel.self);
        cTouch.setOnClickListener(panel.self);

        // Uses the same numbers as MeteringPanel.onClick. An unknown mode highlights nothing.
        switch (panel.cameraController.getMeteringMode()) {
        case 0:
            cMatrix.setHighlighted(true);
            break;
        case 1:
            cCenter.setHighlighted(true);
            break;
        case 2:
            cSpot.setHighlighted(true);
            break;
        case 3:
            cTouch.setHighlighted(true);
        }

        // Runs after highlighting, so on a camera without touch metering whose current mode is 3,
        // the highlighted button is hidden and no choice shows as current.
        if (!panel.cameraController.isTouchMeteringSupported())
            cTouch.setVisibility(View.GONE);
    }
}
