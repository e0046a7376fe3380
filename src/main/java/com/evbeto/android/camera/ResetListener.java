package com.evbeto.android.camera;

import com.evbeto.android.corecamera.ActionCallback;

final class ResetListener implements ActionCallback {
    final Main main;

    ResetListener(final Main main) {
        super();
        this.main = main;
    }

    @Override
    public final void onAction() {
        // Clear, then apply defaults, then save, so the save sees the defaults.
        main.clearCameraState();
        main.applyDefaultSettings();
        main.tryQuickSave();
    }
}
