package com.evbeto.android.corecamera.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.evbeto.android.corecamera.CameraUtils;

/**
 * Lies over the whole viewfinder but only answers touches on its box, a BOX_DP square in the top
 * right corner that shows the current camera's icon. A tap on the box asks the handler to switch
 * cameras, or, when the overlay is disabled (no other camera), tells it so. Touches elsewhere pass
 * through to the viewfinder.
 */
public class CameraSwitchEffectOverlay extends android.view.View {
    static final int BOX_DP = 48;
    static final int MARGIN_DP = 8;
    static final int REVEAL_MS = 400;

    private Drawable boxDrawable;
    private float boxRotation = 0f;
    private CameraSwitchHandler handler;
    private boolean boxTouched;
    private final Rect box = new Rect();

    /**
     * Made by the camera activity, which adds it over its layout.
     */
    public CameraSwitchEffectOverlay(Context context) {
        super(context);
    }

    public void setBoxDrawable(Drawable drawable) {
        this.boxDrawable = drawable;
        invalidate();
    }

    /**
     * Turns the icon with the device, in degrees.
     */
    public void setBoxDrawableRotation(float rotation) {
        this.boxRotation = rotation;
        invalidate();
    }

    public void setSwitchEventListener(CameraSwitchHandler handler) {
        this.handler = handler;
    }

    /**
     * Grows the box from nothing, to show the user where it is.
     */
    public void reveal() {
        updateBox();
        ScaleAnimation anim = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.ABSOLUTE, box.exactCenterX(), Animation.ABSOLUTE, box.exactCenterY());
        anim.setDuration(REVEAL_MS);
        startAnimation(anim);
    }

    private void updateBox() {
        int size = CameraUtils.dpToPx(BOX_DP, getResources());
        int margin = CameraUtils.dpToPx(MARGIN_DP, getResources());
        box.set(getWidth() - margin - size, margin, getWidth() - margin, margin + size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (boxDrawable == null)
            return;
        updateBox();
        boxDrawable.setBounds(box);
        boxDrawable.setAlpha(isEnabled() ? 255 : 100);
        canvas.save();
        canvas.rotate(boxRotation, box.exactCenterX(), box.exactCenterY());
        boxDrawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        updateBox();
        boolean inBox = box.contains((int) event.getX(), (int) event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                boxTouched = inBox;
                return inBox;
            case MotionEvent.ACTION_UP:
                if (boxTouched && inBox && handler != null) {
                    if (isEnabled())
                        handler.onSwitchCamera();
                    else
                        handler.onNoFrontCamera();
                }
                boxTouched = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                boxTouched = false;
                return true;
        }
        return boxTouched;
    }
}
