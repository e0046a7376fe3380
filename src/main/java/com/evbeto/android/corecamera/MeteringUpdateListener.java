package com.evbeto.android.corecamera;

/**
 * Shows a changed metering mode on the screen and tells the subclass.
 */
final class MeteringUpdateListener implements ActionCallback {
    final BaseCamera camera;

    MeteringUpdateListener(BaseCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onAction() {
        camera.updateMeteringButton();
        camera.onMeteringModeChanged();
    }
}
