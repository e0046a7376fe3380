/*
 * Prepares the flash layout. All seven mode buttons send clicks to FlashPanel, the button for the
 * controller's current mode is highlighted, and buttons for modes the controller does not support
 * are hidden. In exposure mode 3, three more are hidden. Highlighting is decided before
 * visibility, and the two steps do not affect each other.
 */
package com.evbeto.android.corecamera.panel;

import android.view.View;

import com.evbeto.android.corecamera.R;
import com.evbeto.android.corecamera.ui.HighlightImageButton;

final class FlashViewBinder implements PanelInitializer {
    final FlashPanel panel;

    FlashViewBinder(final FlashPanel flashPanel) {
        panel = flashPanel;
    }

    @Override
    public final void initialize(final View panelView) {
        final HighlightImageButton cFlashAuto = (HighlightImageButton) panelView.findViewById(R.id.cFlashAuto);
        final HighlightImageButton cFlashOn = (HighlightImageButton) panelView.findViewById(R.id.cFlashOn);
        final HighlightImageButton cFlashOff = (HighlightImageButton) panelView.findViewById(R.id.cFlashOff);
        final HighlightImageButton cFlashSlowSync = (HighlightImageButton) panelView.findViewById(R.id.cFlashSlowSync);
        final HighlightImageButton cFlashContinuous = (HighlightImageButton) panelView.findViewById(R.id.cFlashContinuous);
        final HighlightImageButton cFlashRedEye = (HighlightImageButton) panelView.findViewById(R.id.cFlashRedEye);
        final HighlightImageButton cFlashRedEyeFix = (HighlightImageButton) panelView.findViewById(R.id.cFlashRedEyeFix);
        // All buttons share the panel as listener, and FlashPanel.onClick tells them apart by view
        // id.
        cFlashAuto.setOnClickListener(panel.self);
        cFlashOn.setOnClickListener(panel.self);
        cFlashOff.setOnClickListener(panel.self);
        cFlashSlowSync.setOnClickListener(panel.self);
        cFlashContinuous.setOnClickListener(panel.self);
        cFlashRedEye.setOnClickListener(panel.self);
        cFlashRedEyeFix.setOnClickListener(panel.self);
        
        boolean found = true;
        // Cases use the same mode numbering as FlashPanel.onClick. A mode outside 0 to 6
        // highlights no button. Highlights are only switched on here, on a freshly inflated
        // layout.
        switch (panel.cameraController.getFlashMode()) {
        case 0:
            cFlashAuto.setHighlighted(found);
            break;
        case 1:
            cFlashSlowSync.setHighlighted(found);
            break;
        case 2:
            cFlashOn.setHighlighted(found);
            break;
        case 3:
            cFlashOff.setHighlighted(found);
            break;
        case 4:
            cFlashContinuous.setHighlighted(found);
            break;
        case 5:
            cFlashRedEye.setHighlighted(found);
            break;
        case 6:
            cFlashRedEyeFix.setHighlighted(found);
        }
        
        // Unsupported modes use View.GONE, so the remaining buttons take no space for them. A
        // supported current mode that is hidden this way still keeps its highlight.
        if (!panel.cameraController.isFlashModeSupported(0))
        		cFlashAuto.setVisibility(View.GONE);
        if (!panel.cameraController.isFlashModeSupported(2))
        		cFlashOn.setVisibility(View.GONE);
        if (!panel.cameraController.isFlashModeSupported(3))
    			cFlashOff.setVisibility(View.GONE);
        if (!panel.cameraController.isFlashModeSupported(1))
				cFlashSlowSync.setVisibility(View.GONE);
        if (!panel.cameraController.isFlashModeSupported(4))
				cFlashContinuous.setVisibility(View.GONE);
        if (!panel.cameraController.isFlashModeSupported(5))
				cFlashRedEye.setVisibility(View.GONE);
        if (!panel.cameraController.isFlashModeSupported(6))
				cFlashRedEyeFix.setVisibility(View.GONE);
        
        // In exposure mode 3, the auto, on and red-eye buttons are hidden even when supported. This
        // runs after the support checks, so it overrides them, and the current mode may still be
        // highlighted on a hidden button.
        if (panel.cameraController.getExposureMode() == 3) {
        		cFlashAuto.setVisibility(View.GONE);
	 		cFlashOn.setVisibility(View.GONE);
	 		cFlashRedEye.setVisibility(View.GONE);
        }
    }
}
