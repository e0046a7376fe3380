/*
 * Abstract view that draws a value on a horizontal track between two end markers. Subclasses
 * supply the labels, icon resources, range and current value. When both labels are present they
 * are drawn as text at each end. Otherwise the two icons are drawn on filled ovals. The track
 * fills the space between the markers. An accent line runs from one end to a round handle at the
 * value's position, and the handle is drawn only while the value is within range.
 */
package com.evbeto.android.corecamera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

public abstract class TwoValueRangeDisplay extends View {
    private Paint  textPaint;
    /**
     * Track thickness, converted to pixels when the paints are created.
     */
    private static float strokeWidthDp = 3;
    private Paint  strokePaint;
    private Paint  accentPaint;
    private Paint  fillPaint;
    /**
     * Chooses which track end the accent line grows from; setFillFromRight switches it to the
     * right end.
     */
    private boolean fromLeft;

    /**
     * Icons are used only when either label is null, so subclasses showing text may still need
     * valid icon resources.
     */
    protected abstract int      getLeftIconRes();

    protected abstract int      getRightIconRes();

    protected abstract String   getLeftLabel();

    protected abstract String   getRightLabel();

    protected abstract float    getMaxValue();

    protected abstract float    getMinValue();

    protected abstract float    getCurrentValue();

    public TwoValueRangeDisplay(Context context) {
        super(context);
        this.initPaints();
    }

    public TwoValueRangeDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPaints();
    }

    private int dpToPx(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel for positive values, e.g. 3 dp at density 2 gives 6.
        return (int) (dp * scale + 0.5f);
    }

    private static Rect measureTextBounds(String text, Paint textPaint) {
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        // Width comes from measureText, the advance, and height from the glyphs' tight bounds; the
        // result is anchored at the origin.
        bounds.set(0, 0, (int) textPaint.measureText(text), bounds.height());
        return bounds;
    }

    private void initPaints() {
        this.textPaint = new Paint();
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        this.textPaint.setShadowLayer(this.dpToPx(2), 0, 0, Color.BLACK);
        this.textPaint.setAntiAlias(true);

        this.accentPaint = new Paint();
        this.accentPaint.setColor(getResources().getColor(R.color.preference_accent));
        this.accentPaint.setStyle(Paint.Style.FILL);
        this.accentPaint.setAntiAlias(true);

        // The drop shadow is offset 1 dp down under the handle.
        this.accentPaint.setShadowLayer(this.dpToPx(1.5f), 0, this.dpToPx(1.0f), Color.BLACK);

        this.strokePaint = new Paint();
        this.strokePaint.setColor(Color.BLACK);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(this.dpToPx(strokeWidthDp));

        this.fillPaint = new Paint();
        this.fillPaint.setColor(getResources().getColor(R.color.notification_area_background));
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setAntiAlias(true);

        this.fromLeft = true;

        // Shadow layers on shapes such as the handle oval need software rendering, so the layer is
        // switched to software on API 11 and above.
        if (CameraUtils.isAtLeastApi11())
            this.setLayerType(LAYER_TYPE_SOFTWARE, this.accentPaint);

    }

    protected final void setFillFromRight() {
        this.fromLeft = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left, right;

        // Text is 12 dp tall, but never taller than the view.
        this.textPaint.setTextSize(Math.min(this.getHeight(), this.dpToPx(12)));

        if (this.getLeftLabel() != null && this.getRightLabel() != null) {
            String s1 = String.format("%s ", this.getLeftLabel());
            String s2 = String.format(" %s", this.getRightLabel());
            // Each label already carries one space, and the width is measured with one more, so
            // the space kept for the label is a little wider than the drawn text.
            Rect bounds1 = measureTextBounds(String.format("%s ", s1), this.textPaint);
            Rect bounds2 = measureTextBounds(String.format("%s ", s2), this.textPaint);
            left = bounds1.width();
            right = bounds2.width();
            int mY = this.getHeight() / 2;
            // Shifting the baseline down by half the text height roughly centres the label
            // vertically.
            canvas.drawText(s1, 0, bounds1.height() / 2 + mY, this.textPaint);
            canvas.drawText(s2, this.getWidth() - right, this.getHeight() / 2 + bounds2.height() / 2, this.textPaint);
        } else {
            // Draw icons
            BitmapDrawable leftIcon = (BitmapDrawable) getResources().getDrawable(this.getLeftIconRes());
            BitmapDrawable rightIcon = (BitmapDrawable) getResources().getDrawable(this.getRightIconRes());
            // Each icon takes the full view height and keeps its aspect ratio, e.g. a 48x32 bitmap
            // in a 24 px tall view gets width 36.
            RectF srcRectLeft = new RectF(0, 0, (float) this.getHeight() / leftIcon.getBitmap().getHeight() * leftIcon.getBitmap().getWidth(), this.getHeight());
            RectF srcRectRight = new RectF(0, 0, (float) this.getHeight() / rightIcon.getBitmap().getHeight() * rightIcon.getBitmap().getWidth(), this.getHeight());

            // Moves the right icon's box flush with the view's right edge.
            srcRectRight.offset(this.getWidth() - srcRectRight.width(), 0);

            canvas.drawOval(srcRectLeft, this.fillPaint);
            canvas.drawOval(srcRectRight, this.fillPaint);

            left = srcRectLeft.width();
            right = srcRectRight.width();

            // Both boxes shrink by 10% of their width on every side, so the icon sits inside its
            // oval backdrop; height is inset by a width-based amount too.
            srcRectLeft.inset(srcRectLeft.width() * .1f, srcRectLeft.width() * .1f);
            srcRectRight.inset(srcRectRight.width() * .1f, srcRectRight.width() * .1f);

            canvas.drawBitmap(leftIcon.getBitmap(), new Rect(0, 0, leftIcon.getBitmap().getWidth(), leftIcon.getBitmap().getHeight()), srcRectLeft, this.textPaint);
            canvas.drawBitmap(rightIcon.getBitmap(), new Rect(0, 0, rightIcon.getBitmap().getWidth(), rightIcon.getBitmap().getHeight()), srcRectRight, this.textPaint);
        }

        // The track spans from the left marker to the right marker, and from 10% to 90% of the
        // view height.
        RectF lineRect = new RectF(left, this.getHeight() * .1f, this.getWidth() - right - 1, this.getHeight() * .9f);
        float height = lineRect.height();

        // The full track is drawn in gray first, then the accent part is drawn over it.
        this.strokePaint.setColor(Color.GRAY);

        canvas.drawLine(lineRect.left, lineRect.centerY(), lineRect.right, lineRect.centerY(), this.strokePaint);

        // Values outside [min, max] draw only the gray track, without handle or accent line.
        if (this.getCurrentValue() >= this.getMinValue() && this.getCurrentValue() <= this.getMaxValue()) {

            float radius = height;
            RectF handleRect = new RectF();
            // The handle is a square as wide as the track is tall, and its left edge moves across
            // the track width minus that size so it never overhangs. E.g. range 0 to 100, value
            // 50, track 40 to 240, height 20 gives 0.5 × 180 + 40 = 130.
            handleRect.left = (this.getCurrentValue() - this.getMinValue()) / (this.getMaxValue() - this.getMinValue()) * (lineRect.right - lineRect.left - height) + lineRect.left;
            handleRect.right = handleRect.left + radius;
            handleRect.top = lineRect.top;
            handleRect.bottom = lineRect.bottom;

            this.strokePaint.setColor(getResources().getColor(R.color.preference_accent));

            // The accent line ends at the handle's centre and starts from the track end picked by
            // fromLeft.
            if (this.fromLeft) {
                canvas.drawLine(lineRect.left, lineRect.centerY(), handleRect.centerX(), handleRect.centerY(), this.strokePaint);
            } else {
                canvas.drawLine(lineRect.right, lineRect.centerY(), handleRect.centerX(), handleRect.centerY(), this.strokePaint);                
            }

            canvas.drawOval(handleRect, this.accentPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        // parentWidth holds the spec mode and parentHeight its size, for width here and for height
        // below.
        int parentWidth = MeasureSpec.getMode(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(widthMeasureSpec);

        switch (parentWidth) {
            case MeasureSpec.EXACTLY:
                width = parentHeight;
                break;
            case MeasureSpec.AT_MOST:
                // width starts at 0, so AT_MOST yields 0; only an EXACTLY spec gives the view a
                // non-zero size, in either dimension.
                width = Math.min(width, parentHeight);
                break;
            default:
            case MeasureSpec.UNSPECIFIED:
                width = 0;
                break;
        }

        parentWidth = MeasureSpec.getMode(heightMeasureSpec);
        parentHeight = MeasureSpec.getSize(heightMeasureSpec);

        switch (parentWidth) {
            case MeasureSpec.EXACTLY:
                height = parentHeight;
                break;
            case MeasureSpec.AT_MOST:
                height = Math.min(height, parentHeight);
                break;
            default:
            case MeasureSpec.UNSPECIFIED:
                height = 0;
                break;
        }

        this.setMeasuredDimension(width, height);
    }

}
