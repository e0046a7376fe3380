/*
 * Prepares the self-timer panel's layout when it is shown. It makes the dialog the click listener
 * of the off, 2, 5 and 10 second buttons and highlights the one that matches the current delay.
 */
package com.evbeto.android.camera.dialogs;

import android.view.View;

import com.evbeto.android.camera.R;
import com.evbeto.android.corecamera.panel.PanelInitializer;
import com.evbeto.android.corecamera.ui.HighlightImageButton;

final class SelfTimerViewBinder implements PanelInitializer {
    final SelfTimerDialog dialog;

    SelfTimerViewBinder(final SelfTimerDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void initialize(final View view) {
        // These casts need the views with these ids to be HighlightImageButtons. Any other view
        // type throws a ClassCastException.
        final HighlightImageButton highlightImageButton = (HighlightImageButton) view.findViewById(R.id.cSelftimerOff);
        final HighlightImageButton highlightImageButton2 = (HighlightImageButton) view.findViewById(R.id.cSelftimer2);
        final HighlightImageButton highlightImageButton3 = (HighlightImageButton) view.findViewById(R.id.cSelftimer5);
        final HighlightImageButton highlightImageButton4 = (HighlightImageButton) view.findViewById(R.id.cSelftimer10);
        highlightImageButton.setOnClickListener(dialog.self);
        highlightImageButton2.setOnClickListener(dialog.self);
        highlightImageButton3.setOnClickListener(dialog.self);
        highlightImageButton4.setOnClickListener(dialog.self);
        // The delay is compared in milliseconds, so 5000 highlights the 5 second button. Any value
        // other than 0, 2000, 5000 or 10000 leaves every button unhighlighted.
        switch (dialog.cameraController.getSelfTimer()) {
            case 0: {
                highlightImageButton.setHighlighted(true);
                break;
            }
            case 2000: {
                highlightImageButton2.setHighlighted(true);
                break;
            }
            case 5000: {
                highlightImageButton3.setHighlighted(true);
                break;
            }
            case 10000: {
                highlightImageButton4.setHighlighted(true);
                break;
            }
            default: {
                break;
            }
        }
    }
}
