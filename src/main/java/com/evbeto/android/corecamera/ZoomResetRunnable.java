package com.evbeto.android.corecamera;

/**
 * Lets the zoom keys act again after they were released.
 */
final class ZoomResetRunnable implements Runnable {
    final BaseCamera camera;

    ZoomResetRunnable(BaseCamera camera) {
        this.camera = camera;
    }

    @Override
    public void run() {
        camera.zoomKeyDown = false;
    }
}
