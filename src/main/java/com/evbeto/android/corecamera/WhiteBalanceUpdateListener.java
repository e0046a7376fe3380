package com.evbeto.android.corecamera;

/**
 * Shows a changed white balance on the screen and tells the subclass.
 */
final class WhiteBalanceUpdateListener implements ActionCallback {
    final BaseCamera camera;

    WhiteBalanceUpdateListener(BaseCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onAction() {
        camera.updateWhiteBalanceButton();
        camera.onWhiteBalanceChanged();
    }
}
