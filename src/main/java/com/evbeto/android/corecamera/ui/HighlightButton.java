package com.evbeto.android.corecamera.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The text button of the exposure and aperture panels.
 */
public class HighlightButton extends Button {

    public HighlightButton(Context context) {
        super(context);
    }

    public HighlightButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
