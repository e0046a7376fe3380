/*
 * Sets up the shooting mode panel when it is shown. It makes the dialog the click listener of all
 * six buttons and reflects the controller's current state in them. Bracketing is disabled in
 * exposure modes 1 and 2, and the self-timer button gets an icon for its delay. Stabilization is
 * hidden when unsupported, and active options are highlighted.
 */
package com.evbeto.android.camera.dialogs;

import android.view.View;

import com.evbeto.android.camera.R;
import com.evbeto.android.corecamera.CameraUtils;
import com.evbeto.android.corecamera.panel.PanelInitializer;
import com.evbeto.android.corecamera.ui.HighlightImageButton;

final class ShootingModeViewBinder implements PanelInitializer {
    final ShootingModeDialog dialog;

    ShootingModeViewBinder(final ShootingModeDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void initialize(final View view) {
        final HighlightImageButton highlightImageButton = (HighlightImageButton) view.findViewById(R.id.cShootingModeBracketing);
        final HighlightImageButton highlightImageButton2 = (HighlightImageButton) view.findViewById(R.id.cShootingModeIntervalometer);
        final HighlightImageButton highlightImageButton3 = (HighlightImageButton) view.findViewById(R.id.cShootingModeSelfTimer);
        final HighlightImageButton highlightImageButton4 = (HighlightImageButton) view.findViewById(R.id.cImageStabilization);
        final HighlightImageButton highlightImageButton5 = (HighlightImageButton) view.findViewById(R.id.cBurstMode);
        final HighlightImageButton highlightImageButton6 = (HighlightImageButton) view.findViewById(R.id.cTapToShoot);
        highlightImageButton.setOnClickListener(dialog.self);
        highlightImageButton2.setOnClickListener(dialog.self);
        highlightImageButton3.setOnClickListener(dialog.self);
        highlightImageButton4.setOnClickListener(dialog.self);
        highlightImageButton5.setOnClickListener(dialog.self);
        highlightImageButton6.setOnClickListener(dialog.self);
        // Only exposure modes 1 and 2 disable the bracketing button, with an animation; its click
        // listener stays attached.
        switch (dialog.cameraController.getExposureMode()) {
            case 1:
            case 2: {
                CameraUtils.setViewEnabledAnimated(highlightImageButton, false);
                break;
            }
            default: {
                break;
            }
        }
        // The base icon remains for any delay other than 0, 2000, 5000 or 10000 ms.
        int selfTimerIcon = R.drawable.selftimer_base;
        switch (dialog.cameraController.getSelfTimer()) {
            case 0: {
                selfTimerIcon = R.drawable.selftimer_off_composite;
                break;
            }
            case 2000: {
                selfTimerIcon = R.drawable.selftimer_2_composite;
                break;
            }
            case 5000: {
                selfTimerIcon = R.drawable.selftimer_5_composite;
                break;
            }
            case 10000: {
                selfTimerIcon = R.drawable.selftimer_10_composite;
                break;
            }
            default: {
                break;
            }
        }
        highlightImageButton3.setImageResource(selfTimerIcon);
        // The button is highlighted whenever its icon is not the off icon. A delay of 2000 gives
        // the 2 second icon, highlighted, and an unknown delay shown with the base icon is
        // highlighted as well.
        highlightImageButton3.setHighlighted(selfTimerIcon != R.drawable.selftimer_off_composite);
        // Unsupported stabilization removes the button with GONE, so it takes no space and is
        // never highlighted.
        if (!dialog.cameraController.isStabilizationSupported()) {
            highlightImageButton4.setVisibility(View.GONE);
        } else if (dialog.cameraController.isStabilizationEnabled()) {
            highlightImageButton4.setHighlighted(true);
        }
        // Burst and tap-to-shoot highlights are only ever set here, never cleared.
        if (dialog.cameraController.isBurstMode()) {
            highlightImageButton5.setHighlighted(true);
        }
        if (dialog.cameraController.isTapToShoot()) {
            highlightImageButton6.setHighlighted(true);
        }
    }
}
