package com.evbeto.android.camera;

import com.evbeto.android.camera.exposure.ExposureListener;
import com.evbeto.android.corecamera.utils.InfoDialogBuilder;

/**
 * Ends a long exposure. It delivers the accumulated image if any frame arrived, then restores the
 * liveview UI.
 */
final class LongExposureFinishListener implements ExposureListener {
    final LongExposureCapture exposure;

    LongExposureFinishListener(LongExposureCapture exposureCapture, Main main) {
        super();
        exposure = exposureCapture;
    }

    @Override
    public final void onExposure() {
        exposure.activity.shutterOverlay.startShutterAnimationOut();
        exposure.activity.resetBusyState();
        exposure.activity.busyIndicator.hide();

        // With no accumulated frame there is nothing to encode, so the user is told the exposure
        // did not finish.
        if (exposure.activity.sessionStorage.pending > 0) {
            exposure.activity.onLongExposureResult(exposure.activity.sessionStorage.film.encodeJpeg());
        } else {
            new InfoDialogBuilder(exposure.activity.context, "long-exposure-not-finished").setMessage(R.string.long_exposure_not_finished_message).prepare()
                    .setPositiveButton(android.R.string.ok, null).show();
        }

        // Cleared only after encodeJpeg, which reads this session's film.
        exposure.activity.sessionStorage = null;

        exposure.activity.cameraPanel.hide();
        exposure.activity.cameraCapabilities.setPreviewResolution(exposure.activity.liveviewSize);
        exposure.activity.updateRotation(exposure.activity.cameraCapabilities.getDeviceOrientation());
        exposure.activity.cameraPanel.unlock();
        if (!exposure.activity.cameraCapabilities.getIntervalometer().isRunning()) {
            exposure.activity.showStatus(0);
        }
        exposure.activity.panel.setEnabled(true);
    }
}
