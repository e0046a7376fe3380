package com.evbeto.android.corecamera.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;

/**
 * The capture button. It reports its gestures to a ShutterButtonListener instead of clicks: held
 * past the long-press timeout, released on the button, or cancelled (the touch was cancelled or slid
 * off the button, after which the lift reports nothing).
 */
public class ShutterButton extends ImageButton implements Runnable {
    static final int BOUNCE_MS = 120;

    private ShutterButtonListener listener;
    private boolean tracking;

    public ShutterButton(Context context) {
        super(context);
    }

    public ShutterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(ShutterButtonListener listener) {
        this.listener = listener;
    }

    /**
     * Shrinks the button a little and lets it spring back, to point the user at it.
     */
    public void bounce() {
        ScaleAnimation anim = new ScaleAnimation(1f, 0.8f, 1f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(BOUNCE_MS);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(1);
        startAnimation(anim);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled())
            return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = true;
                setPressed(true);
                postDelayed(this, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracking && (event.getX() < 0 || event.getY() < 0
                        || event.getX() >= getWidth() || event.getY() >= getHeight())) {
                    cancel();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (tracking) {
                    end();
                    if (listener != null)
                        listener.onShutterReleased();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (tracking)
                    cancel();
                break;
        }
        return true;
    }

    /**
     * The long-press timeout ran out with the finger still down.
     */
    @Override
    public void run() {
        if (tracking && listener != null)
            listener.onShutterHeld();
    }

    private void end() {
        tracking = false;
        setPressed(false);
        removeCallbacks(this);
    }

    private void cancel() {
        end();
        if (listener != null)
            listener.onShutterCancelled();
    }
}
