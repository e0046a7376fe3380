/*
 * Prepares the focus layout. The seven mode buttons and the lock button send clicks to FocusPanel,
 * and the button for the controller's current focus mode is highlighted. Buttons for unsupported
 * modes are hidden, and the lock button is highlighted while focus is locked.
 */
package com.evbeto.android.corecamera.panel;

import android.view.View;

import com.evbeto.android.corecamera.R;
import com.evbeto.android.corecamera.ui.HighlightImageButton;

final class FocusViewBinder implements PanelInitializer {
    final FocusPanel panel;

    FocusViewBinder(final FocusPanel focusPanel) {
        panel = focusPanel;
    }

    @Override
    public final void initialize(final View panelView) {
        final HighlightImageButton cFocusModeAuto = (HighlightImageButton) panelView.findViewById(R.id.cFocusModeAuto);
        final HighlightImageButton cFocusModeManual = (HighlightImageButton) panelView.findViewById(R.id.cFocusModeManual);
        final HighlightImageButton cFocusModeMacro = (HighlightImageButton) panelView.findViewById(R.id.cFocusModeMacro);
        final HighlightImageButton cFocusModeFaces = (HighlightImageButton) panelView.findViewById(R.id.cFocusModeFaces);
        final HighlightImageButton cFocusModeContinuous = (HighlightImageButton) panelView.findViewById(R.id.cFocusModeContinuous);
        final HighlightImageButton cFocusModeTap = (HighlightImageButton) panelView.findViewById(R.id.cFocusModeTap);
        final HighlightImageButton cFocusModeInfinity = (HighlightImageButton) panelView.findViewById(R.id.cFocusModeInfinity);
        final HighlightImageButton cFocusLock = (HighlightImageButton) panelView.findViewById(R.id.cFocusLock);
        // Every button shares the panel as listener, and FocusPanel.onClick tells them apart by
        // view id.
        cFocusModeAuto.setOnClickListener(panel.self);
        cFocusModeManual.setOnClickListener(panel.self);
        cFocusModeMacro.setOnClickListener(panel.self);
        cFocusModeFaces.setOnClickListener(panel.self);
        cFocusModeContinuous.setOnClickListener(panel.self);
        cFocusModeTap.setOnClickListener(panel.self);
        cFocusModeInfinity.setOnClickListener(panel.self);
        cFocusLock.setOnClickListener(panel.self);

        boolean bFound = true;
        // Cases follow FocusPanel's numbering; for example, 5 is continuous and 6 is manual. Any
        // other value leaves every mode button unhighlighted.
        switch (panel.cameraController.getFocusMode()) {
        case 0:
            cFocusModeAuto.setHighlighted(bFound);
            break;
        case 1:
            cFocusModeMacro.setHighlighted(bFound);
            break;
        case 2:
            cFocusModeFaces.setHighlighted(bFound);
            break;
        case 3:
            cFocusModeTap.setHighlighted(bFound);
            break;
        case 4:
            cFocusModeInfinity.setHighlighted(bFound);
            break;
        case 5:
            cFocusModeContinuous.setHighlighted(bFound);
            break;
        case 6:
            cFocusModeManual.setHighlighted(bFound);
        }

        // Auto (mode 0) and the lock button get no support check here, so they stay visible
        // whatever the controller reports.
        if (!panel.cameraController.isFocusModeSupported(6))
        		cFocusModeManual.setVisibility(View.GONE);
        if (!panel.cameraController.isFocusModeSupported(1))
    			cFocusModeMacro.setVisibility(View.GONE);
        if (!panel.cameraController.isFocusModeSupported(4))
    			cFocusModeInfinity.setVisibility(View.GONE);
        if (!panel.cameraController.isFocusModeSupported(3))
    			cFocusModeTap.setVisibility(View.GONE);
        if (!panel.cameraController.isFocusModeSupported(2))
    			cFocusModeFaces.setVisibility(View.GONE);
        if (!panel.cameraController.isFocusModeSupported(5))
    			cFocusModeContinuous.setVisibility(View.GONE);
        // Lock state is read only when the layout is bound. Because FocusPanel closes on every
        // click, the next show reads it again.
        if (panel.cameraController.isFocusLocked())
        		cFocusLock.setHighlighted(bFound);
    }
}
