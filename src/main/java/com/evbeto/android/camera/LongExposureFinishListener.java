/*
 * Ends a long exposure. It fades the preview back in, clears the busy state, and saves the
 * accumulated film as a JPEG when at least one frame arrived, or shows a notice if none did. It
 * then clears Main's longExposure and restores the liveview preview size, rotation, status and
 * capture lock.
 */
package com.evbeto.android.camera;

import android.view.animation.AnimationUtils;
import com.evbeto.android.camera.exposure.ExposureListener;
import com.evbeto.android.corecamera.utils.InfoDialogBuilder;

final class LongExposureFinishListener implements ExposureListener {
    final LongExposureCapture exposure;

    LongExposureFinishListener(LongExposureCapture exposureCapture, Main main) {
        super();
        exposure = exposureCapture;
    }

    @Override
    public final void onExposure() {
        exposure.activity.previewView.startAnimation(AnimationUtils.loadAnimation(exposure.activity.context, R.anim.fade_in));
        exposure.activity.resetBusyState();

        // frameCount counts the frames that LongExposureCapture.onFrame added, so zero means
        // nothing was accumulated.
        if (exposure.activity.longExposure.frameCount > 0) {
            exposure.activity.saveImageBytes(exposure.activity.longExposure.film.encodeJpeg());
        } else {
            new InfoDialogBuilder(exposure.activity.context, "long-exposure-not-finished").setMessage(R.string.long_exposure_not_finished_message).prepare()
                    .setPositiveButton(android.R.string.ok, null).show();
        }

        // Cleared after encoding so that a new LongExposureCapture can start another exposure.
        exposure.activity.longExposure = null;
        exposure.activity.capabilities.setPreviewResolution(exposure.activity.liveviewSize);
        exposure.activity.updateRotation(exposure.activity.capabilities.getDeviceOrientation());
        if (!exposure.activity.capabilities.getIntervalometer().isRunning()) {
            exposure.activity.showStatus(0);
        }
        exposure.activity.captureLock.setEnabled(true);
    }
}
