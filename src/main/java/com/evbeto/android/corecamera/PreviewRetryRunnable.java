package com.evbeto.android.corecamera;

import android.graphics.Rect;

/**
 * Hands the surface's size to surfaceChanged again once the camera may be open.
 */
final class PreviewRetryRunnable implements Runnable {
    final BaseCamera camera;

    PreviewRetryRunnable(BaseCamera camera) {
        this.camera = camera;
    }

    @Override
    public void run() {
        if (camera.surfaceAvailable && camera.previewHolder != null) {
            Rect frame = camera.previewHolder.getSurfaceFrame();
            camera.surfaceChanged(camera.previewHolder, 0, frame.width(), frame.height());
        }
    }
}
