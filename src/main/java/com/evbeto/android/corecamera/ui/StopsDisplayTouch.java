package com.evbeto.android.corecamera.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.evbeto.android.corecamera.StopsDisplay;
import com.evbeto.android.corecamera.ui.stops.StopsChangeListener;

/**
 * A stops display that can be dragged along once enableTouch was called: the stop under the finger
 * goes to the StopsChangeListener each time it changes, and the DisplayTouchListener hears when the
 * touch starts and ends. The display itself does not move its value; the listener sets it.
 */
public class StopsDisplayTouch extends StopsDisplay {
    private boolean touchEnabled = false;
    private DisplayTouchListener displayTouchListener;
    private StopsChangeListener stopsChangeListener;
    private int lastStop;
    private boolean reported;

    public StopsDisplayTouch(Context context) {
        super(context);
    }

    public StopsDisplayTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableTouch() {
        touchEnabled = true;
    }

    public void setDisplayTouchListener(DisplayTouchListener displayTouchListener) {
        this.displayTouchListener = displayTouchListener;
    }

    public void setStopsChangeListener(StopsChangeListener stopsChangeListener) {
        this.stopsChangeListener = stopsChangeListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled)
            return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null)
                    getParent().requestDisallowInterceptTouchEvent(true);
                reported = false;
                if (displayTouchListener != null)
                    displayTouchListener.onStopsTouchStarted();
                select(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                select(event.getX());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (displayTouchListener != null)
                    displayTouchListener.onStopsTouchFinished();
                break;
        }
        return true;
    }

    private void select(float x) {
        int stop = stopAt(x);
        if (!reported || stop != lastStop) {
            reported = true;
            lastStop = stop;
            if (stopsChangeListener != null)
                stopsChangeListener.onStopsSelected(stop);
        }
    }
}
