package com.evbeto.android.corecamera.util;

import android.view.Gravity;

/**
 * Gravity values for PopupPanel.align and the reading displays' align.
 */
public final class Alignments {

    private Alignments() {
    }

    /**
     * A panel opened from another panel sits at the left edge, centred vertically.
     */
    public static int forPanel() {
        return Gravity.LEFT | Gravity.CENTER_VERTICAL;
    }

    /**
     * A display's labels are centred vertically on its scale.
     */
    public static int forDisplay() {
        return Gravity.CENTER_VERTICAL;
    }
}
