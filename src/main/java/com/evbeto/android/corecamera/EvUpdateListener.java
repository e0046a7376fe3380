package com.evbeto.android.corecamera;

/**
 * Shows a changed EV compensation on the screen and tells the subclass.
 */
final class EvUpdateListener implements ActionCallback {
    final BaseCamera camera;

    EvUpdateListener(BaseCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onAction() {
        camera.updateStopsDisplay();
        camera.onEvChanged();
    }
}
