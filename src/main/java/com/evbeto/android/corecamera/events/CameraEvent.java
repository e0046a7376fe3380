package com.evbeto.android.corecamera.events;

/**
 * EventBus event for a change of the camera screen's state: 2 the bracketing panel is shown, 1 the
 * intervalometer panel is shown, 0 a panel is hidden. BaseCamera receives it in onEvent.
 */
public class CameraEvent {
    public int type;
}
