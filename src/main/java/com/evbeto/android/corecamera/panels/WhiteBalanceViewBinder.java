package com.evbeto.android.corecamera.panels;

import android.view.View;

import com.evbeto.android.corecamera.R;
import com.evbeto.android.corecamera.panel.PanelInitializer;
import com.evbeto.android.corecamera.ui.HighlightImageButton;

/**
 * Binds the white balance buttons, highlights the one of the current value and hides unsupported
 * ones.
 */
final class WhiteBalanceViewBinder implements PanelInitializer {
    /** Button ids and their camera white balance values, the names BaseCamera's icons follow. */
    static final int[] IDS = {R.id.cWhiteBalanceAuto, R.id.cWhiteBalanceSunny, R.id.cWhiteBalanceCloudy,
            R.id.cWhiteBalanceFluorescent, R.id.cWhiteBalanceWarmFluorescent, R.id.cWhiteBalanceIncandescent};
    static final String[] VALUES = {"auto", "daylight", "cloudy-daylight",
            "fluorescent", "warm-fluorescent", "incandescent"};

    final WhiteBalancePanel panel;

    WhiteBalanceViewBinder(final WhiteBalancePanel whiteBalancePanel) {
        panel = whiteBalancePanel;
    }

    static String valueOf(int id) {
        for (int i = 0; i < IDS.length; i++) {
            if (IDS[i] == id)
                return VALUES[i];
        }
        return null;
    }

    @Override
    public final void initialize(final View panelView) {
        final String current = panel.cameraController.getWhiteBalance();
        for (int i = 0; i < IDS.length; i++) {
            final HighlightImageButton button = (HighlightImageButton) panelView.findViewById(IDS[i]);
            button.setOnClickListener(panel.self);
            if (VALUES[i].equals(current))
                button.setHighlighted(true);
            // A value the device does not list is removed, so the layout collapses over it.
            if (!panel.cameraController.isWhiteBalanceSupported(VALUES[i]))
                button.setVisibility(View.GONE);
        }
    }
}
