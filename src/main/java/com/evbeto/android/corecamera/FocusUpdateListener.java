package com.evbeto.android.corecamera;

/**
 * Shows a changed focus mode on the screen and tells the subclass.
 */
final class FocusUpdateListener implements ActionCallback {
    final BaseCamera camera;

    FocusUpdateListener(BaseCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onAction() {
        camera.updateFocusButton();
        camera.onFocusModeChanged();
    }
}
