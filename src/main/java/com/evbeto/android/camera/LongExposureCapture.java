package com.evbeto.android.camera;

import android.app.AlertDialog;
import android.view.animation.AnimationUtils;

import com.evbeto.android.camera.exposure.ExposureController;
import com.evbeto.android.corecamera.CameraCapabilities;
import com.evbeto.android.camera.compat.CameraBridge;
import com.evbeto.android.camera.compat.PreviewCallback;
import com.evbeto.android.camera.compat.Resolution;

/**
 * Starts a long exposure when none is running, then accumulates each preview frame into it.
 */
public final class LongExposureCapture implements PreviewCallback {
    final Main activity;

    LongExposureCapture(Main main) {
        activity = main;

        // Start the long exposure controller
        if (activity.longExposure == null) {
            // Runs only while longExposure is null, so a second instance never replaces a
            // running exposure.
            // The film takes the size of the frames: the preview resolution Main set for the exposure.
            Resolution frameSize = CameraCapabilities.getCurrentPreviewResolution();
            try {
                activity.longExposure = new ExposureController(
                        activity.capabilities.getExposureTime(),
                        frameSize.width,
                        frameSize.height);
                activity.longExposure.setListener(new LongExposureFinishListener(this, main));
                // Holds 3 bytes per frame pixel, so a 640x480 frame needs 921,600 bytes.
                activity.longExposure.film.output = new byte[frameSize.width * frameSize.height * 3];
                activity.previewView.startAnimation(AnimationUtils.loadAnimation(activity.context, R.anim.fade_out));
                activity.longExposure.start();
            } catch (Exception e) {
                // If it fails, return to the normal liveview mode
                activity.previewView.startAnimation(
                        AnimationUtils.loadAnimation(activity.context, R.anim.shot_end));
                // Same teardown as LongExposureFinishListener: clear the busy state and restore
                // the liveview preview size, rotation and panels.
                activity.resetBusyState();
                // Clearing the session lets a later LongExposureCapture try again.
                activity.longExposure = null;
                activity.capabilities.setPreviewResolution(activity.liveviewSize);
                activity.updateRotation(activity.capabilities.getDeviceOrientation());
                if (!activity.capabilities.getIntervalometer().isRunning()) {
                    activity.showStatus(0);
                }

                activity.captureLock.setEnabled(true);
                // The UI is already restored above, so the dialog's button only dismisses it.
                new AlertDialog.Builder(activity.context)
                        .setMessage(R.string.not_enough_memory_to_create_the_exposure_try_lowering_the_resolution)
                        .setTitle(activity.context.getString(R.string.error)).setCancelable(false)
                        .setPositiveButton(R.string.ok, new DialogDismissListener(this, main)).create().show();
            }
        }
    }

    @Override
    public final void onFrame(byte[] yuv, CameraBridge bridge) {
        // A frame longer than the film buffer makes arraycopy throw.
        System.arraycopy(yuv, 0, activity.longExposure.film.output, 0, yuv.length);
        activity.longExposure.film.accumulate();
        if (activity.sequenceMode) {
            // Slow sync lit the start of the exposure with the torch: once a frame holds it, the
            // flash goes off and back to slow sync.
            activity.capabilities.setFlashMode(3);
            activity.capabilities.setFlashMode(1);
        }
        // Counts accumulated frames. The finish listener encodes a JPEG only when this is above
        // zero.
        activity.longExposure.frameCount++;
    }
}
