package com.evbeto.android.corecamera;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The focus distance track, from macro at the left to infinity at the right. Nothing feeds it a
 * distance yet, so only the track and its two icons are drawn.
 */
public class FocusDistanceDisplay extends TwoValueRangeDisplay {

    public FocusDistanceDisplay(Context context) {
        super(context);
    }

    public FocusDistanceDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLeftIconRes() {
        return R.drawable.focus_macro_composite;
    }

    @Override
    protected int getRightIconRes() {
        return R.drawable.focus_infinity_composite;
    }

    @Override
    protected String getLeftLabel() {
        return null;
    }

    @Override
    protected String getRightLabel() {
        return null;
    }

    @Override
    protected float getMaxValue() {
        return 1f;
    }

    @Override
    protected float getMinValue() {
        return 0f;
    }

    /**
     * Below the minimum, so no handle is drawn.
     */
    @Override
    protected float getCurrentValue() {
        return -1f;
    }
}
