package com.evbeto.android.corecamera;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The focus distance track, from macro at the left to infinity at the right, with a handle at the
 * manual focus distance (0 near to 1 far) once one is set.
 */
public class FocusDistanceDisplay extends TwoValueRangeDisplay {
    private float distance = -1f;

    public FocusDistanceDisplay(Context context) {
        super(context);
    }

    public FocusDistanceDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFocusDistance(float distance) {
        this.distance = distance;
        invalidate();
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
     * Below the minimum until a distance is set, so no handle is drawn before then.
     */
    @Override
    protected float getCurrentValue() {
        return distance;
    }
}
