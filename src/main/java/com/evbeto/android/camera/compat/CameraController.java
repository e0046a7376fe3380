package com.evbeto.android.camera.compat;

/**
 * A camera that develops pictures after the capture and may need the app restarted.
 */
public interface CameraController extends CameraBridge {
    int getPendingCount();

    int getRestartCount();
}
