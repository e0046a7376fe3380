package com.evbeto.android.corecamera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Histogram of the preview, fed with NV21 frames through update. Type 0 shows the red, green and
 * blue channels, any other type the luminance alone. Style 0 fills the curves, any other style
 * draws their outline. The first frame after the display was hidden (active false) shows it again.
 */
public class HistogramDisplay extends View implements Runnable {
    static final int BINS = 64;
    /** Every SAMPLE_STEP-th pixel of every SAMPLE_STEP-th row is counted. */
    static final int SAMPLE_STEP = 4;
    private static final int[] CHANNEL_COLORS = {0xB0FF4040, 0xB040FF40, 0xB04080FF};

    public boolean active = false;
    private int type = 0;
    private int style = 0;
    private volatile int[][] counts;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HistogramDisplay(Context context) {
        super(context);
    }

    public HistogramDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * Counts one preview frame; any thread may call it. Without a usable width and height only
     * the luminance plane (the first two thirds of the data) is counted.
     */
    public void update(byte[] nv21, int width, int height) {
        boolean colour = type == 0 && width > 0 && height > 0 && width * height * 3 / 2 <= nv21.length;
        int[][] c = new int[colour ? 3 : 1][BINS];
        if (colour) {
            int frame = width * height;
            for (int y = 0; y < height; y += SAMPLE_STEP) {
                int uv = frame + (y >> 1) * width;
                for (int x = 0; x < width; x += SAMPLE_STEP) {
                    int l = nv21[y * width + x] & 0xFF;
                    int v = (nv21[uv + (x & ~1)] & 0xFF) - 128;
                    int u = (nv21[uv + (x & ~1) + 1] & 0xFF) - 128;
                    c[0][bin(l + 1.402f * v)]++;
                    c[1][bin(l - 0.344f * u - 0.714f * v)]++;
                    c[2][bin(l + 1.772f * u)]++;
                }
            }
        } else {
            int luma = width > 0 && height > 0 ? Math.min(width * height, nv21.length) : nv21.length * 2 / 3;
            for (int i = 0; i < luma; i += SAMPLE_STEP) {
                c[0][(nv21[i] & 0xFF) * BINS / 256]++;
            }
        }
        counts = c;
        active = true;
        post(this);
    }

    private static int bin(float value) {
        return Math.max(0, Math.min(255, (int) value)) * BINS / 256;
    }

    /**
     * On the UI thread after a frame: shows the display and redraws it.
     */
    @Override
    public void run() {
        if (active) {
            setVisibility(VISIBLE);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int[][] c = counts;
        canvas.drawColor(0x66000000);
        if (c == null)
            return;
        float w = getWidth();
        float h = getHeight();
        paint.setStyle(style == 0 ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(CameraUtils.dpToPx(1, getResources()));
        for (int ch = 0; ch < c.length; ch++) {
            int max = 1;
            for (int n : c[ch])
                max = Math.max(max, n);
            Path path = new Path();
            path.moveTo(0, h);
            for (int i = 0; i < BINS; i++) {
                path.lineTo(w * (i + 0.5f) / BINS, h - h * c[ch][i] / max);
            }
            path.lineTo(w, h);
            if (style == 0)
                path.close();
            paint.setColor(c.length == 1 ? 0xE0FFFFFF : CHANNEL_COLORS[ch]);
            canvas.drawPath(path, paint);
        }
    }
}
