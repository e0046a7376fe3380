package com.evbeto.android.corecamera;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;
import java.util.Locale;

/**
 * The zoom track: the ratios of the smallest and largest zoom index at its ends, and a handle at
 * the current index. Ratios are in hundredths, as the camera reports them: 150 is "1.5x".
 */
public class ZoomDisplay extends TwoValueRangeDisplay {
    private int minZoom = 0;
    private int maxZoom = 0;
    private List<Integer> zoomRatios;
    private int zoom = 0;

    public ZoomDisplay(Context context) {
        super(context);
    }

    public ZoomDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinZoom(int minZoom) {
        this.minZoom = minZoom;
    }

    public void setMaxZoom(int maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void setZoomRatios(List<Integer> zoomRatios) {
        this.zoomRatios = zoomRatios;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
        invalidate();
    }

    /**
     * Without a ratio for the index, the index itself is shown.
     */
    private String label(int index) {
        if (zoomRatios != null && index >= 0 && index < zoomRatios.size())
            return String.format(Locale.ENGLISH, "%.1fx", zoomRatios.get(index) / 100f);
        return String.valueOf(index);
    }

    @Override
    protected int getLeftIconRes() {
        return 0;
    }

    @Override
    protected int getRightIconRes() {
        return 0;
    }

    @Override
    protected String getLeftLabel() {
        return label(minZoom);
    }

    @Override
    protected String getRightLabel() {
        return label(maxZoom);
    }

    @Override
    protected float getMaxValue() {
        return maxZoom;
    }

    @Override
    protected float getMinValue() {
        return minZoom;
    }

    @Override
    protected float getCurrentValue() {
        return zoom;
    }
}
