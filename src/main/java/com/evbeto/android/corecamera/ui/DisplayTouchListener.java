package com.evbeto.android.corecamera.ui;

/**
 * Told when a finger goes down on a StopsDisplayTouch and when it leaves.
 */
public interface DisplayTouchListener {
    void onStopsTouchStarted();

    void onStopsTouchFinished();
}
