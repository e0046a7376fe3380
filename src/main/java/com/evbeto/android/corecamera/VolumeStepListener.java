/*
 * Maps a stepped function number to the refresh it needs: 4 redraws the ISO button, 5 the stops
 * display, 6 the metering button and 7 the white balance button.
 */
package com.evbeto.android.corecamera;

/**
 * Shows the setting that a volume key just stepped.
 */
final class VolumeStepListener implements StepListener {
    final BaseCamera camera;

    VolumeStepListener(BaseCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onStep(int function) {
        switch (function) {
            case 4:
                camera.updateIsoButton();
                break;
            case 5:
                camera.updateStopsDisplay();
                break;
            case 6:
                camera.updateMeteringButton();
                break;
            case 7:
                camera.updateWhiteBalanceButton();
                break;
            // Any other function number refreshes nothing.
            default:
                break;
        }
    }
}
