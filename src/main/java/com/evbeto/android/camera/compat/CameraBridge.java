/*
 * The camera interface the rest of the app drives without knowing which API is behind it.
 * CameraCompat.openCamera returns an instance from LegacyCameraWrapper.wrap,
 * RawCaptureController.create or Camera2Factory.createBridge, depending on the device. Preview,
 * focus, picture taking, area detection and parameters all pass through it.
 */
package com.evbeto.android.camera.compat;

import android.view.SurfaceHolder;

import java.io.IOException;

public interface CameraBridge {
    void addCallbackBuffer(byte[] buffer);

    void autoFocus(AutoFocusCallback autoFocusCallback);

    void cancelAutoFocus();

    CameraParameters getParameters();

    boolean isPreviewing();

    void lock();

    void reconnect();

    void release();

    void setDisplayOrientation(int degrees);

    void setAreaCallback(AreaCallback areaCallback);

    void startAreaDetection();

    void stopAreaDetection();

    void setPreviewCallback(PreviewCallback previewCallback);

    void setParameters(CameraParameters cameraParameters);

    void setPreviewCallbackWithBuffer(PreviewCallback previewCallback);

    void setPreviewDisplay(SurfaceHolder surfaceHolder) throws IOException;

    void startPreview();

    void stopPreview();

    void takePicture(ShutterCallback shutterCallback, PictureCallback pictureCallback);

    void unlock();
}
