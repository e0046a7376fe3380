package com.evbeto.android.corecamera.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

/**
 * A value label whose next text slides in from one side. Callers call slide and then setText.
 */
public class TextSlider extends TextView {
    static final int SLIDE_MS = 150;

    public TextSlider(Context context) {
        super(context);
    }

    public TextSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * LEFT and DECREASED move the text leftwards, RIGHT and INCREASED rightwards, UP and DOWN
     * vertically, each over half the view's size. NONE does nothing.
     */
    public void slide(HighlightState state) {
        float dx = 0;
        float dy = 0;
        switch (state) {
            case LEFT:
            case DECREASED:
                dx = getWidth() / 2f;
                break;
            case RIGHT:
            case INCREASED:
                dx = -getWidth() / 2f;
                break;
            case UP:
                dy = getHeight() / 2f;
                break;
            case DOWN:
                dy = -getHeight() / 2f;
                break;
            default:
                return;
        }
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(dx, 0, dy, 0));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setDuration(SLIDE_MS);
        startAnimation(set);
    }
}
