package com.evbeto.android.corecamera;

/**
 * Shows a changed flash mode on the screen and tells the subclass.
 */
final class FlashUpdateListener implements ActionCallback {
    final BaseCamera camera;

    FlashUpdateListener(BaseCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onAction() {
        camera.updateFlashButton();
        camera.onFlashModeChanged();
    }
}
