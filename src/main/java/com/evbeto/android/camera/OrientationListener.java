/*
 * Passes device orientation readings, sampled at the normal sensor delay, unchanged to the main
 * activity's rotation update. This includes -1 when the orientation is unknown.
 */
package com.evbeto.android.camera;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

final class OrientationListener extends OrientationEventListener {
    final Main main;

    OrientationListener(final Main main, final Context context) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.main = main;
    }

    @Override
    public final void onOrientationChanged(final int n) {
        main.updateRotation(n);
    }
}
