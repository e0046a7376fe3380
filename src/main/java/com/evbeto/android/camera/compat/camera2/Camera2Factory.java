package com.evbeto.android.camera.compat.camera2;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

import com.evbeto.android.camera.compat.CameraBridge;

/**
 * Opens camera2 devices as CameraBridges. Camera numbers index CameraManager.getCameraIdList().
 */
public final class Camera2Factory {
    private Camera2Factory() {
    }

    /**
     * Opens camera 0, the main back camera on camera2 devices.
     */
    public static CameraBridge create(Context context) {
        return createBridge(context, 0);
    }

    /**
     * Blocks until the device is open, so the bridge can be used at once; null when it cannot be
     * opened.
     */
    public static CameraBridge createBridge(Context context, int cameraId) {
        try {
            CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            Camera2Bridge bridge = new Camera2Bridge(context, manager, manager.getCameraIdList()[cameraId]);
            if (bridge.getParameters() != null)
                return bridge;
            bridge.release();
        } catch (CameraAccessException | RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getCameraCount(Context context) {
        try {
            return ((CameraManager) context.getSystemService(Context.CAMERA_SERVICE)).getCameraIdList().length;
        } catch (CameraAccessException e) {
            return 0;
        }
    }
}
