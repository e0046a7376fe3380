package com.evbeto.android.corecamera.util;

import android.graphics.Color;

/**
 * Colours of the reading displays: labels, scale line and the selected reading.
 */
public final class DisplayTheme {
    public final int textColor;
    public final int lineColor;
    public final int accentColor;

    private static final DisplayTheme DEFAULT = new DisplayTheme(Color.WHITE, Color.GRAY, 0xFFFF8800);

    private DisplayTheme(int textColor, int lineColor, int accentColor) {
        this.textColor = textColor;
        this.lineColor = lineColor;
        this.accentColor = accentColor;
    }

    /**
     * The app's theme: white labels, grey scale, the accent orange of R.color.preference_accent.
     */
    public static DisplayTheme get() {
        return DEFAULT;
    }
}
