package com.evbeto.android.corecamera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

/**
 * A scale of exposure stops. Values are step indexes: the scale runs from the minimum to the
 * maximum index, each index is `step` EV, and whole EVs get a long tick and a label. The width is
 * split into one equal cell per index, with the tick in the cell's middle. On top it marks the
 * highlighted span, the bracketing shots (shotCount shots, stepCount indexes apart, centred on the
 * value) and the value itself.
 */
public class StopsDisplay extends View {
    private int minValue = -6;
    private int maxValue = 6;
    private float step = 1f / 3f;
    private int value = 0;
    private int highlightStart = 0;
    private int highlightEnd = 0;
    private int shotCount = 0;
    private int stepCount = 0;

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint spanPaint = new Paint();

    public StopsDisplay(Context context) {
        this(context, null);
    }

    public StopsDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
        int accent = getResources().getColor(R.color.preference_accent);
        tickPaint.setColor(Color.LTGRAY);
        tickPaint.setStrokeWidth(CameraUtils.dpToPx(1, getResources()));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(CameraUtils.dpToPx(10, getResources()));
        accentPaint.setColor(accent);
        accentPaint.setStrokeWidth(CameraUtils.dpToPx(3, getResources()));
        spanPaint.setColor(accent & 0x60FFFFFF);
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setStep(float step) {
        this.step = step;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setHighlightStart(int highlightStart) {
        this.highlightStart = highlightStart;
    }

    public void setHighlightEnd(int highlightEnd) {
        this.highlightEnd = highlightEnd;
    }

    public void setShotCount(int shotCount) {
        this.shotCount = shotCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    /**
     * The index whose cell holds x, clamped to the scale. For example -6..6 on 130 px gives 10 px
     * cells, so x = 65 is 0 and x = 94 is 3.
     */
    protected final int stopAt(float x) {
        int cells = maxValue - minValue + 1;
        if (getWidth() <= 0 || cells <= 0)
            return value;
        int cell = (int) Math.floor(x * cells / getWidth());
        return minValue + Math.max(0, Math.min(cells - 1, cell));
    }

    private float xOf(int index) {
        return (index - minValue + 0.5f) * getWidth() / (maxValue - minValue + 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maxValue < minValue)
            return;
        float h = getHeight();
        float base = h * 0.75f;
        float cell = (float) getWidth() / (maxValue - minValue + 1);

        if (highlightEnd > highlightStart) {
            canvas.drawRect(xOf(highlightStart), h * 0.45f, xOf(highlightEnd), h, spanPaint);
        }
        for (int i = minValue; i <= maxValue; i++) {
            float ev = i * step;
            boolean whole = Math.abs(ev - Math.round(ev)) < 0.01f;
            float x = xOf(i);
            canvas.drawLine(x, whole ? h * 0.5f : h * 0.65f, x, h, tickPaint);
            if (whole) {
                int stops = Math.round(ev);
                canvas.drawText(stops > 0 ? String.format(Locale.ENGLISH, "+%d", stops) : String.valueOf(stops),
                        x, h * 0.4f, textPaint);
            }
        }
        if (shotCount > 1) {
            for (int k = -(shotCount - 1) / 2; k <= (shotCount - 1) / 2; k++) {
                int index = value + k * stepCount;
                if (index >= minValue && index <= maxValue)
                    canvas.drawCircle(xOf(index), base, Math.min(cell, h) / 4, accentPaint);
            }
        }
        if (value >= minValue && value <= maxValue) {
            canvas.drawLine(xOf(value), h * 0.45f, xOf(value), h, accentPaint);
        }
    }
}
