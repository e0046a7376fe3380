package com.evbeto.android.corecamera;

import android.view.View;

/**
 * Hides the zoom display a while after the last zoom change.
 */
final class ZoomHideRunnable implements Runnable {
    final BaseCamera camera;

    ZoomHideRunnable(BaseCamera camera) {
        this.camera = camera;
    }

    @Override
    public void run() {
        if (camera.zoomDisplay != null) {
            camera.zoomDisplay.setVisibility(View.INVISIBLE);
        }
        camera.zoomHideScheduled = false;
    }
}
