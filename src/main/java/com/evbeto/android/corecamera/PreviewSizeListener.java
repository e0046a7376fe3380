/*
 * Reads the camera's current picture size on each action and passes its width and height to the
 * camera's onPictureSize.
 */
package com.evbeto.android.corecamera;

import com.evbeto.android.camera.compat.Resolution;

/**
 * Shows the picture size after the camera's sizes changed.
 */
final class PreviewSizeListener implements ActionCallback {
    final BaseCamera camera;

    PreviewSizeListener(BaseCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onAction() {
        Resolution size = camera.capabilities.getPictureSize();
        // A null size skips the callback.
        if (size != null) {
            camera.onPictureSize(size.width, size.height);
        }
    }
}
