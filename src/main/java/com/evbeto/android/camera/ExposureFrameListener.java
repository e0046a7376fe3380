/*
 * Turns each exposure frame report into a ValueRange tagged -2 and shows it on Main's parameter
 * display.
 */
package com.evbeto.android.camera;

import com.evbeto.android.corecamera.ValueRange;

final class ExposureFrameListener implements com.evbeto.android.device.compat.ExposureFrameCallback {
    final Main activity;

    ExposureFrameListener(Main main) {
        activity = main;
    }

    @Override
    public final void onExposureFrame(int iso, long duration, float faceBrightness) {
        // Duration is divided by 1e6, then 1000 is divided by that, so 20,000,000 gives 50.
        activity.updateParameterDisplay(new ValueRange(
                -2,
                iso,
                1000.0 / (duration / 1e6),
                faceBrightness
        ));
    }
}
