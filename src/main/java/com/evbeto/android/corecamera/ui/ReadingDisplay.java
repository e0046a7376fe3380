/*
 * Draws a row of readings from a ReadingSource and maps touch positions to them. The setters store
 * state and invalidate, and onDraw rebuilds the layout from that state on each pass. Touch
 * handling writes the selection through setValue, so drawing and touch share one selected field.
 */
package com.evbeto.android.corecamera.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.evbeto.android.corecamera.CameraUtils;
import com.evbeto.android.corecamera.pipeline.ReadingSource;
import com.evbeto.android.corecamera.stats.SampleReading;
import com.evbeto.android.corecamera.util.DisplayTheme;

/**
 * The dial shared by ApertureDisplay and ExposureDisplay: the readings side by side in equal cells,
 * each with a tick and, where it fits, its label; the selected one in the accent colour. Touching a
 * cell selects its reading, and lifting the finger reports it through onSelected.
 */
abstract class ReadingDisplay extends View {
    private ReadingSource readings;
    private SampleReading selected;
    private DisplayTheme theme = DisplayTheme.get();
    private int gravity = Gravity.CENTER_VERTICAL;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    ReadingDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(CameraUtils.dpToPx(12, getResources()));
        paint.setStrokeWidth(CameraUtils.dpToPx(1, getResources()));
    }

    abstract void onSelected(SampleReading reading);

    final void setReadings(ReadingSource readings) {
        this.readings = readings;
        invalidate();
    }

    /**
     * Changes only what is drawn; onSelected is not called from here.
     */
    public void setValue(SampleReading value) {
        this.selected = value;
        invalidate();
    }

    public void setTheme(DisplayTheme theme) {
        this.theme = theme;
        invalidate();
    }

    /**
     * Where the labels sit: Gravity.TOP, Gravity.BOTTOM, or centred for anything else.
     */
    public void align(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    private int count() {
        return readings == null ? 0 : readings.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = count();
        if (n == 0)
            return;
        // The cells are equal: a width of 300 with 6 readings gives cells of 50, so reading 2 is
        // centred at x 125.
        float cell = (float) getWidth() / n;
        float h = getHeight();
        // Only the vertical bits count, so TOP | LEFT behaves as TOP.
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        float textY = vertical == Gravity.TOP ? h * 0.35f : vertical == Gravity.BOTTOM ? h * 0.95f : h * 0.6f;
        // Bottom labels put the baseline on the top edge, with ticks reaching down to 15% of the
        // height; otherwise the baseline sits on the bottom, with ticks reaching up to 85%.
        float tickY = vertical == Gravity.BOTTOM ? 0 : h;
        paint.setColor(theme.lineColor);
        canvas.drawLine(0, tickY, getWidth(), tickY, paint);
        for (int i = 0; i < n; i++) {
            SampleReading r = (SampleReading) readings.getReading(i);
            // A reading equal in value to the selection is highlighted even when it is a different
            // object.
            boolean isSelected = r == selected || (selected != null && r.value == selected.value);
            float x = cell * (i + 0.5f);
            paint.setColor(isSelected ? theme.accentColor : theme.lineColor);
            canvas.drawLine(x, tickY, x, tickY == 0 ? h * 0.15f : h * 0.85f, paint);
            String label = r.format();
            // Labels as wide as their cell or wider are skipped, except the selected one, which is
            // drawn regardless.
            if (isSelected || paint.measureText(label) < cell) {
                paint.setColor(isSelected ? theme.accentColor : theme.textColor);
                paint.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                canvas.drawText(label, x, textY, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int n = count();
        // Returning false lets the touch go to other views.
        if (n == 0 || !isEnabled())
            return false;
        // Maps x to a cell and clamps it: a width of 300 with 6 readings and x 130 gives 780 / 300
        // = 2, and an x past either edge gives 0 or 5.
        int i = Math.max(0, Math.min(n - 1, (int) (event.getX() * n / getWidth())));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops the parent from taking over the drag, then falls through so that the down
                // event also selects.
                if (getParent() != null)
                    getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
                setValue((SampleReading) readings.getReading(i));
                break;
            case MotionEvent.ACTION_UP:
                setValue((SampleReading) readings.getReading(i));
                // Reported only on lift; a cancelled gesture keeps the new highlight without
                // calling onSelected.
                onSelected(selected);
                break;
        }
        return true;
    }
}
