package com.evbeto.android.corecamera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Lines over the viewfinder: a composition grid (0 none, 1 to 9 below) and a crop guide (0 none,
 * 1 to 8 a centred frame of the aspect ratio in CROP_RATIOS). The grid thickness is in dp; -1 or 0
 * is 1 dp. The faces that face detection reports are framed too.
 */
public class CameraOverlay extends View {
    /** Fractions of the width and height at which grid lines 1 to 9 are drawn. */
    private static final float[][] GRID_LINES = {
            {},
            {1 / 3f, 2 / 3f},
            {1 / 4f, 2 / 4f, 3 / 4f},
            {0.382f, 0.618f},
            {1 / 2f},
            {1 / 3f, 2 / 3f},
            {},
            {1 / 6f, 2 / 6f, 3 / 6f, 4 / 6f, 5 / 6f},
            {1 / 5f, 2 / 5f, 3 / 5f, 4 / 5f},
            {1 / 8f, 2 / 8f, 3 / 8f, 4 / 8f, 5 / 8f, 6 / 8f, 7 / 8f},
    };
    /** Grids 5 and 6 also draw both diagonals. */
    private static final boolean[] GRID_DIAGONALS = {false, false, false, false, false, true, true, false, false, false};
    /** Width to height of crop guides 1 to 8. */
    private static final float[] CROP_RATIOS = {0f, 1f, 4 / 3f, 3 / 2f, 16 / 9f, 1.85f, 2.39f, 5 / 4f, 2f};

    private int grid = 0;
    private int cropGuides = 0;
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cropPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List areas = Collections.emptyList();

    public CameraOverlay(Context context) {
        this(context, null);
    }

    public CameraOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setColor(0x99FFFFFF);
        cropPaint.setColor(Color.YELLOW);
        cropPaint.setStyle(Paint.Style.STROKE);
        setGridThickness(-1);
    }

    public void setGridThickness(int thickness) {
        float px = CameraUtils.dpToPx(Math.max(1, thickness), getResources());
        gridPaint.setStrokeWidth(px);
        cropPaint.setStrokeWidth(px);
        invalidate();
    }

    public int getGrid() {
        return grid;
    }

    public void setGrid(int grid) {
        this.grid = grid >= 0 && grid < GRID_LINES.length ? grid : 0;
        invalidate();
    }

    public int getCropGuides() {
        return cropGuides;
    }

    public void setCropGuides(int cropGuides) {
        this.cropGuides = cropGuides >= 0 && cropGuides < CROP_RATIOS.length ? cropGuides : 0;
        invalidate();
    }

    /** The reported areas (AreaEntry, camera coordinates -1000 to 1000) to frame. */
    public void setAreas(List areas) {
        this.areas = areas;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        for (float f : GRID_LINES[grid]) {
            canvas.drawLine(w * f, 0, w * f, h, gridPaint);
            canvas.drawLine(0, h * f, w, h * f, gridPaint);
        }
        if (GRID_DIAGONALS[grid]) {
            canvas.drawLine(0, 0, w, h, gridPaint);
            canvas.drawLine(0, h, w, 0, gridPaint);
        }
        if (cropGuides > 0 && w > 0 && h > 0) {
            // The frame is as large as fits: 16:9 in a 4:3 view spans the width.
            float ratio = CROP_RATIOS[cropGuides];
            float fw = Math.min(w, h * ratio);
            float fh = fw / ratio;
            canvas.drawRect((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2, cropPaint);
        }
        for (Object area : areas) {
            Rect b = ((AreaEntry) area).bounds;
            canvas.drawRect((b.left + 1000) * w / 2000, (b.top + 1000) * h / 2000, (b.right + 1000) * w / 2000, (b.bottom + 1000) * h / 2000, cropPaint);
        }
    }
}
