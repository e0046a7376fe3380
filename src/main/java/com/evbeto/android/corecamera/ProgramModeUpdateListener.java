package com.evbeto.android.corecamera;

/**
 * Tells the subclass of a changed exposure (program) mode.
 */
final class ProgramModeUpdateListener implements ActionCallback {
    final BaseCamera camera;

    ProgramModeUpdateListener(BaseCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onAction() {
        camera.onProgramModeChanged();
    }
}
