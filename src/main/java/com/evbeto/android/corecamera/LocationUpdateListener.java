package com.evbeto.android.corecamera;

/**
 * Shows the location indicator while the tracker has a fix.
 */
final class LocationUpdateListener implements LocationStateListener {
    final BaseCamera camera;

    LocationUpdateListener(BaseCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onStateChanged(int state) {
        // 2 is a new fix, 1 a stop; a start (0) has no fix yet.
        if (state == 2) {
            camera.setLocationFixVisible(true);
        } else if (state == 1) {
            camera.setLocationFixVisible(false);
        }
    }
}
