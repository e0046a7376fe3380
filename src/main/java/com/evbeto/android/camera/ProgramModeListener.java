/*
 * Reacts to an exposure mode change by adjusting dependent settings and the parameter display.
 * Modes 0, 1, 2 and 4 show a default range and refresh the image parameters. Modes 3 and 5 adjust
 * the flash and update the exposure time display. Modes 6 and 7 fill the range from the aperture
 * and the shutter speed. Every mode, unknown ones included, ends by updating the mode buttons and
 * the settings UI.
 */
package com.evbeto.android.camera;

import com.evbeto.android.corecamera.ActionCallback;
import com.evbeto.android.corecamera.ValueRange;

final class ProgramModeListener implements ActionCallback {
    final Main main;

    ProgramModeListener(final Main main) {
        super();
        this.main = main;
    }

    @Override
    public final void onAction() {
        switch (main.capabilities.getExposureMode()) {
            case 0: {
                main.updateParameterDisplay(new ValueRange(0, -2, -1.0, -2.0));
                main.refreshImageParameters();
                break;
            }
            case 1:
            case 2:
            case 4: {
                // Metering mode 2 is not kept in these modes: it is reset to 0 and the metering
                // button is updated.
                if (main.capabilities.getMeteringMode() == 2) {
                    main.capabilities.setMeteringMode(0);
                    main.updateMeteringButton();
                }
                main.updateParameterDisplay(new ValueRange(0, -2, -1.0, -2.0));
                main.refreshImageParameters();
                break;
            }
            case 3:
            case 5: {
                // Flash auto (0) becomes off (3) and on (2) becomes slow sync (1); other flash modes
                // stay, and only a change updates the flash button.
                if (main.capabilities.getFlashMode() == 0) {
                    main.capabilities.setFlashMode(3);
                    main.updateFlashButton();
                } else if (main.capabilities.getFlashMode() == 2) {
                    main.capabilities.setFlashMode(1);
                    main.updateFlashButton();
                }
                // Modes 3 and 5 set no value range and skip the image parameter refresh; exposure info is sent
                // instead.
                main.updateExposureTimeDisplay();
                break;
            }
            case 6: {
                ValueRange valuerange;
                // Without an aperture, the same -2.0 as modes 0, 1, 2 and 4 is used. Modes 6
                // and 7 never refresh the image parameters.
                if (main.capabilities.getAperture() != null) {
                    // The aperture value takes the place of the -2.0 default in the last slot.
                    valuerange = new ValueRange(0, -2, -1.0, main.capabilities.getAperture().value);
                } else {
                    valuerange = new ValueRange(0, -2, -1.0, -2.0);
                }
                main.updateParameterDisplay(valuerange);
                break;
            }
            case 7: {
                double exposureTime;
                if (main.capabilities.getShutterSpeed() == null) {
                    exposureTime = -1.0;
                } else {
                    // The shutter speed value is inverted into an exposure time: a value of 250
                    // gives 1/250 = 0.004. A missing speed gives -1.0, as does a missing aperture
                    // below.
                    exposureTime = 1.0 / main.capabilities.getShutterSpeed().value;
                }
                double aperture;
                if (main.capabilities.getAperture() == null) {
                    aperture = -1.0;
                } else {
                    aperture = main.capabilities.getAperture().value;
                }
                main.updateParameterDisplay(new ValueRange(0, -2, exposureTime, aperture));
                break;
            }
            // Unknown modes change no settings but still reach the button and UI updates below.
            default: {
                break;
            }
        }
        main.updateModeButtons();
        main.updateSettingsUi();
    }
}
