/*
 * Adapts android.hardware.Camera to CameraBridge: a wrapper is built by wrap around a Camera, such
 * as one from open, which records the opened id in a static field that release resets.
 * getParameters takes a fresh LegacyCameraParameters snapshot from the device, and setParameters
 * writes it back, so every change needs that read, edit and apply round trip. Framework callbacks
 * are converted into this package's callback types. The previewing flag tracks only the start,
 * stop and release calls made through this wrapper.
 */
package com.evbeto.android.camera.compat.legacy;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.evbeto.android.camera.compat.CameraBridge;
import com.evbeto.android.camera.compat.CameraParameters;
import com.evbeto.android.camera.compat.AreaCallback;
import com.evbeto.android.camera.compat.FaceData;
import com.evbeto.android.camera.compat.PreviewCallback;
import com.evbeto.android.camera.compat.PictureCallback;
import com.evbeto.android.camera.compat.AutoFocusCallback;
import com.evbeto.android.camera.compat.ShutterCallback;

import java.io.IOException;

/**
 * CameraBridge over the legacy android.hardware.Camera API.
 */
public class LegacyCameraWrapper implements CameraBridge {
    /** The id that open last opened, or -1 before any camera was opened through it. */
    private static int openedCameraId = -1;

    /**
     * Set only by wrap; protected so subclasses can reach the device.
     */
    protected Camera camera;
    /**
     * True from startPreview until stopPreview or release; a preview started on the Camera
     * directly is not seen.
     */
    private boolean previewing;

    public static Camera open(int cameraId) {
        Camera opened = Camera.open(cameraId);
        // Recorded only after Camera.open returns, so a failed open leaves the earlier id.
        openedCameraId = cameraId;
        return opened;
    }

    /**
     * Leaves openedCameraId alone, so getCameraId still reports whatever open last recorded.
     */
    public static CameraBridge wrap(Camera camera) {
        LegacyCameraWrapper wrapper = new LegacyCameraWrapper();
        wrapper.camera = camera;
        return wrapper;
    }

    public static int getCameraCount() {
        return Camera.getNumberOfCameras();
    }

    public static int getCameraId() {
        return openedCameraId;
    }

    /** Fills the given object with the device's current parameters and returns it. */
    protected final CameraParameters loadParameters(LegacyCameraParameters parameters) {
        // Each call reads the device again, so edits on earlier unapplied snapshots are not
        // reflected.
        parameters.parameters = camera.getParameters();
        return parameters;
    }

    public final void applyParameters(CameraParameters parameters) {
        // The cast means only LegacyCameraParameters is accepted; any other implementation throws
        // ClassCastException.
        camera.setParameters(((LegacyCameraParameters) parameters).parameters);
    }

    @Override
    public CameraParameters getParameters() {
        // A new object on each call, so callers edit a copy that has no effect until passed to
        // setParameters.
        return loadParameters(new LegacyCameraParameters());
    }

    @Override
    public void setParameters(CameraParameters parameters) {
        applyParameters(parameters);
    }

    /** Pictures still being developed after their capture; none for a plain camera. */
    public int getPendingCount() {
        return 0;
    }

    /** The camera is not to be restarted while pictures are still being developed. */
    public int getRestartCount() {
        // Follows any override of getPendingCount in a subclass.
        return getPendingCount();
    }

    @Override
    public void addCallbackBuffer(byte[] buffer) {
        camera.addCallbackBuffer(buffer);
    }

    @Override
    public void autoFocus(final AutoFocusCallback autoFocusCallback) {
        camera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera focusedCamera) {
                // The Camera argument is dropped; only the success flag is passed on.
                autoFocusCallback.onAutoFocus(success);
            }
        });
    }

    @Override
    public void cancelAutoFocus() {
        camera.cancelAutoFocus();
    }

    @Override
    public boolean isPreviewing() {
        return previewing;
    }

    @Override
    public void lock() {
        camera.lock();
    }

    @Override
    public void reconnect() {
        try {
            // A failed reconnect is only printed, and the caller gets no sign of it.
            camera.reconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        // Cleared first, so isPreviewing reads false even if Camera.release throws.
        previewing = false;
        camera.release();
        // The field is static, so releasing any wrapper resets the id, including one made by wrap
        // around a camera that open did not return.
        openedCameraId = -1;
    }

    @Override
    public void setDisplayOrientation(int degrees) {
        camera.setDisplayOrientation(degrees);
    }

    @Override
    public void setAreaCallback(final AreaCallback areaCallback) {
        // A null callback removes the listener instead of wrapping null.
        camera.setFaceDetectionListener(areaCallback == null ? null : new Camera.FaceDetectionListener() {
            @Override
            public void onFaceDetection(Camera.Face[] faces, Camera detectingCamera) {
                // One FaceData per face in the same order; for example, two faces give a
                // two-element array, with the rect and points shared by reference.
                FaceData[] areas = new FaceData[faces.length];
                for (int i = 0; i < faces.length; i++) {
                    areas[i] = new FaceData();
                    areas[i].id = faces[i].id;
                    areas[i].bounds = faces[i].rect;
                    areas[i].leftEye = faces[i].leftEye;
                    areas[i].rightEye = faces[i].rightEye;
                    areas[i].mouth = faces[i].mouth;
                    areas[i].score = faces[i].score;
                }
                areaCallback.onAreas(areas);
            }
        });
    }

    @Override
    public void startAreaDetection() {
        camera.startFaceDetection();
    }

    @Override
    public void stopAreaDetection() {
        camera.stopFaceDetection();
    }

    /** With buffered, each frame's buffer goes back to the camera, which fills only queued buffers. */
    private Camera.PreviewCallback frames(final PreviewCallback previewCallback, final boolean buffered) {
        // A null callback gives null, which clears the framework callback.
        return previewCallback == null ? null : new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera frameCamera) {
                previewCallback.onFrame(data, LegacyCameraWrapper.this);
                if (buffered) {
                    // The buffer goes back after onFrame returns, so the consumer must not keep
                    // data beyond that call because the camera will refill it.
                    frameCamera.addCallbackBuffer(data);
                }
            }
        };
    }

    @Override
    public void setPreviewCallback(PreviewCallback previewCallback) {
        camera.setPreviewCallback(frames(previewCallback, false));
    }

    @Override
    public void setPreviewCallbackWithBuffer(PreviewCallback previewCallback) {
        camera.setPreviewCallbackWithBuffer(frames(previewCallback, true));
    }

    @Override
    public void setPreviewDisplay(SurfaceHolder surfaceHolder) throws IOException {
        camera.setPreviewDisplay(surfaceHolder);
    }

    @Override
    public void startPreview() {
        // The flag is set only after startPreview returns, so an exception leaves it false.
        camera.startPreview();
        previewing = true;
    }

    @Override
    public void stopPreview() {
        camera.stopPreview();
        previewing = false;
    }

    @Override
    public void takePicture(final ShutterCallback shutterCallback, final PictureCallback pictureCallback) {
        // The raw-data callback is null, so only JPEG data reaches pictureCallback.
        camera.takePicture(shutterCallback == null ? null : new Camera.ShutterCallback() {
            @Override
            public void onShutter() {
                shutterCallback.onShutter();
            }
        }, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera pictureCamera) {
                // pictureCallback must be non-null, because unlike the shutter callback it is
                // wrapped without a check.
                pictureCallback.onPictureTaken(data);
            }
        });
    }

    @Override
    public void unlock() {
        camera.unlock();
    }
}
