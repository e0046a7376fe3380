package com.evbeto.android.corecamera.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Makes a step button repeat while it is held: after the long-press timeout the click listener is
 * called again every REPEAT_MS until the finger lifts. A plain tap is left to the view's own click.
 */
public final class HighlightTouchListener implements View.OnTouchListener, Runnable {
    static final int REPEAT_MS = 100;

    private final View.OnClickListener clickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View heldView;
    private boolean repeated;

    public HighlightTouchListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                heldView = v;
                repeated = false;
                handler.postDelayed(this, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(this);
                heldView = null;
                // After repeats the lift is consumed, so it does not add one more step.
                if (repeated) {
                    v.setPressed(false);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public void run() {
        if (heldView != null) {
            repeated = true;
            clickListener.onClick(heldView);
            handler.postDelayed(this, REPEAT_MS);
        }
    }
}
