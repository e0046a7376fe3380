/*
 * Binds the exposure compensation layout to its EvCompensationPanel. Both step buttons send clicks
 * to the panel and get a HighlightTouchListener, the slider and StopsDisplay are stored in the
 * panel, and the display gets its range, step, current index and highlight bounds from the camera
 * controller.
 */
package com.evbeto.android.corecamera.panel;

import android.view.View;

import com.evbeto.android.corecamera.R;
import com.evbeto.android.corecamera.StopsDisplay;
import com.evbeto.android.corecamera.ui.HighlightImageButton;
import com.evbeto.android.corecamera.ui.HighlightTouchListener;
import com.evbeto.android.corecamera.ui.TextSlider;

final class EvViewBinder implements PanelInitializer {
    final EvCompensationPanel panel;

    EvViewBinder(final EvCompensationPanel evCompensationPanel) {
        panel = evCompensationPanel;
    }

    @Override
    public final void initialize(final View panelView) {
        final HighlightImageButton cDecrease = (HighlightImageButton) panelView.findViewById(R.id.cDecrease);
        cDecrease.setOnClickListener(panel.self);
        cDecrease.setOnTouchListener(new HighlightTouchListener(panel.self));
        final HighlightImageButton cIncrease = (HighlightImageButton) panelView.findViewById(R.id.cIncrease);
        cIncrease.setOnClickListener(panel.self);
        cIncrease.setOnTouchListener(new HighlightTouchListener(panel.self));

        // Both views must be stored before the refreshEv call at the end, which uses them.
        panel.evSlider = (TextSlider) panelView.findViewById(R.id.tCurrentEV);
        panel.stopsDisplay = (StopsDisplay) panelView.findViewById(R.id.sdCompensationDisplay);
        // These values are read from the controller again on every show, not cached in the binder.
        panel.stopsDisplay.setMaxValue(panel.cameraController.getMaxExposureCompensation());
        panel.stopsDisplay.setMinValue(panel.cameraController.getMinExposureCompensation());
        panel.stopsDisplay.setStep(panel.cameraController.getExposureCompensationStep());
        panel.stopsDisplay.setValue(panel.cameraController.getExposureCompensation());
        panel.stopsDisplay.setHighlightStart(panel.cameraController.getEvHighlightStart());
        panel.stopsDisplay.setHighlightEnd(panel.cameraController.getEvHighlightEnd());
        panel.stopsDisplay.invalidate();
        panel.refreshEv();
    }
}
