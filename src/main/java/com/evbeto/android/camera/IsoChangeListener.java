package com.evbeto.android.camera;

import com.evbeto.android.corecamera.ActionCallback;
import com.evbeto.android.corecamera.stats.SampleReading;
import com.evbeto.android.camera.compat.CameraCompat;

final class IsoChangeListener implements ActionCallback {
    final Main main;

    IsoChangeListener(final Main main) {
        super();
        this.main = main;
    }

    @Override
    public final void onAction() {
        // Mode handling runs only on a device without camera2; otherwise only the
        // settings UI and the image parameters refresh.
        if (!CameraCompat.isCamera2Device(main.context)) {
            // With ISO -1 (auto), mode 0 is chosen and nothing is restored.
            if (main.capabilities.getIso() == -1) {
                main.capabilities.setExposureMode(0);
            } else {
                // Switching the mode resets these values, so keep and restore them
                final int iso = main.capabilities.getIso();
                final SampleReading shutterSpeed = main.capabilities.getShutterSpeed();
                main.capabilities.setExposureMode(5);
                main.capabilities.setShutterSpeed(shutterSpeed);
                main.capabilities.setIso(iso);
            }
            main.updateModeButtons();
        }
        main.updateSettingsUi();
        main.refreshImageParameters();
    }
}
