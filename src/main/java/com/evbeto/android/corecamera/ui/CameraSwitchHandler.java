package com.evbeto.android.corecamera.ui;

/**
 * Told when the user taps the camera switch box: onSwitchCamera when another camera exists,
 * onNoFrontCamera when the box is disabled.
 */
public interface CameraSwitchHandler {
    void onSwitchCamera();

    void onNoFrontCamera();
}
