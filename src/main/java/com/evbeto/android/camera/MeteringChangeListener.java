package com.evbeto.android.camera;

import com.evbeto.android.corecamera.ActionCallback;

final class MeteringChangeListener implements ActionCallback {
    final Main main;

    MeteringChangeListener(final Main main) {
        super();
        this.main = main;
    }

    @Override
    public final void onAction() {
        // Hide the touch rectangle, refresh the button, then refresh the image parameters.
        main.hideMeterRectUnlessTouch();
        main.refreshMeteringButton();
        main.refreshImageParameters();
    }
}
