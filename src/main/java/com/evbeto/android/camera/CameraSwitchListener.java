/*
 * Handles camera switch requests by choosing the other of camera ids 8 and 9 and asking the main
 * activity to switch. If the device has no front camera, it shows a long toast instead.
 */
package com.evbeto.android.camera;

import android.widget.Toast;

import com.evbeto.android.corecamera.ui.CameraSwitchHandler;
import com.evbeto.android.corecamera.ui.CameraToast;
import com.evbeto.android.camera.compat.CameraCompat;

final class CameraSwitchListener implements CameraSwitchHandler {
    final Main main;

    CameraSwitchListener(final Main main) {
        super();
        this.main = main;
    }

    @Override
    public final void onSwitchCamera() {
        int cameraId;
        // Toggle between the two camera ids
        if (CameraCompat.getCameraType() == 8) {
            cameraId = 9;
        } else {
            cameraId = 8;
        }
        // A current type of 8 gives 9, and any other type, 9 included, gives 8.
        main.switchCamera(Main.class, cameraId);
    }

    @Override
    public final void onNoFrontCamera() {
        CameraToast.makeText(this.main, "This device does not have a front-facing camera.", Toast.LENGTH_LONG).show();
    }
}
