package com.evbeto.android.cameralib.device;

import com.evbeto.android.camera.compat.CameraBridge;
import com.evbeto.android.device.compat.ExposureFrameCallback;

/**
 * A camera opened through a vendor's extended API, which reports each frame's exposure.
 */
public interface ExtendedCameraDevice extends CameraBridge {
    void setFrameListener(ExposureFrameCallback listener);
}
