package com.evbeto.android.corecamera.events;

/**
 * Sticky EventBus event with the camera type the screen was opened for: 8 back, 9 front.
 */
public final class CompatSettings {
    public int cameraType;
}
