package com.evbeto.android.corecamera.ui;

/**
 * The shutter button's gestures. A press that is held past the long-press timeout reports
 * onShutterHeld first; lifting the finger on the button reports onShutterReleased; a touch that is
 * cancelled or slides off the button reports onShutterCancelled instead.
 */
public interface ShutterButtonListener {
    void onShutterHeld();

    void onShutterReleased();

    void onShutterCancelled();
}
