package com.evbeto.android.corecamera;

import com.evbeto.android.camera.compat.CameraBridge;
import com.evbeto.android.camera.compat.PreviewCallback;
import com.evbeto.android.camera.compat.Resolution;

/**
 * Hands the preview frames to the histogram. BaseCamera sets it on the camera only while the
 * histogram is enabled.
 */
final class HistogramFrameListener implements PreviewCallback {
    final BaseCamera camera;

    HistogramFrameListener(final BaseCamera camera) {
        this.camera = camera;
    }

    @Override
    public final void onFrame(final byte[] data, final CameraBridge bridge) {
        final HistogramDisplay histogram = (HistogramDisplay) camera.findViewById(R.id.hdHistogramDisplay);
        if (histogram != null && data != null) {
            Resolution size = CameraCapabilities.getCurrentPreviewResolution();
            histogram.update(data, size.width, size.height);
        }
    }
}
