package com.evbeto.android.corecamera;

/**
 * Shows a changed ISO on the screen and tells the subclass.
 */
final class IsoUpdateListener implements ActionCallback {
    final BaseCamera camera;

    IsoUpdateListener(BaseCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onAction() {
        camera.updateIsoButton();
        camera.onIsoChanged();
    }
}
