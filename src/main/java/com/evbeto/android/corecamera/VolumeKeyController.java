/*
 * Maps volume-key presses to a camera function read from preferences. Each press can be flipped,
 * then either changes a CameraCapabilities setting directly or passes an adjust code to the volume
 * listener. The step listener is then told which function acted. Do-nothing listeners are
 * installed at construction and stay until real ones are set. loadPreferences must be called again
 * for preference changes to take effect.
 */
package com.evbeto.android.corecamera;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class VolumeKeyController {

    private AdjustListener volumeListener;
    private StepListener   stepListener;
    private int function;
    private Context context;
    private boolean reversed;
    private CameraCapabilities settings;

    /**
     * Default-preference keys for the selected function and the direction swap.
     */
    public static String functionPrefKey = "volume_keys_function";
    public static String reversePrefKey = "volume_keys_reverse";

    public VolumeKeyController(Context context, CameraCapabilities settings) {
        this.context = context;
        this.settings = settings;
        this.loadPreferences();
        this.volumeListener = new NullAdjustListener(this);
        this.stepListener = new NullStepListener(this);
    }

    public final void loadPreferences() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);

        // The function is stored as a string preference. A value that is not numeric makes
        // parseInt throw NumberFormatException.
        this.function = Integer.parseInt(prefs.getString(functionPrefKey, "0"));
        this.reversed = prefs.getBoolean(reversePrefKey, false);

    }

    private void dispatchKey(boolean up) {

        // With reverse enabled, volume up acts as down and down acts as up.
        if (this.reversed)
            up = !up;

        // Function 0 and unknown codes do nothing. Functions 2 to 7 change the settings directly,
        // and the others forward an adjust code. Each acting branch ends by reporting its own
        // function number as the step type.
        switch (this.function) {

            case 0:
                break;

            case 1:
                // Up always sends the even code and down the odd one: function 1 gives 100/101,
                // function 8 gives 102/103, function 9 gives 104/105, function 100 gives 200/201
                // and function 101 gives 202/203.
                if (up)
                    volumeListener.onAdjust(100);
                else
                    volumeListener.onAdjust(101);
                stepListener.onStep(1);
                break;
            case 2:
                // Shutter steps only apply in program modes 0 and 3
                if (this.settings.getExposureMode() == 0 || this.settings.getExposureMode() == 3) {
                    if (up) {
                        // Shutter speed moves one index per press. Outside modes 0 and 3 nothing
                        // changes and no step is reported.
                        this.settings.setShutterSpeedIndex(this.settings.getShutterSpeedIndex() + 1, true);
                    } else {
                        this.settings.setShutterSpeedIndex(this.settings.getShutterSpeedIndex() - 1, true);
                    }
                    stepListener.onStep(2);
                }
                break;
            case 3:
                if (up) {
                    this.settings.increaseAperture();
                } else {
                    this.settings.decreaseAperture();
                }
                stepListener.onStep(3);
                break;
            case 4:
                if (up) {
                    this.settings.increaseIso();
                } else {
                    this.settings.decreaseIso();
                }
                stepListener.onStep(4);
                break;
            case 5:
                if (up)
                    this.settings.setExposureCompensation(this.settings.getExposureCompensation() + 2);
                else
                    this.settings.setExposureCompensation(this.settings.getExposureCompensation() - 2);
                stepListener.onStep(5);
                break;

            case 6:
                if (up) {
                    // The metering mode index moves by one per press.
                    this.settings.setMeteringMode(this.settings.getMeteringMode() + 1);
                } else {
                    this.settings.setMeteringMode(this.settings.getMeteringMode() - 1);
                }
                stepListener.onStep(6);
                break;

            case 7:
                if (up) {
                    this.settings.nextWhiteBalance();
                } else {
                    this.settings.previousWhiteBalance();
                }
                stepListener.onStep(7);
                break;

            case 8:
                if (up) {
                    volumeListener.onAdjust(102);
                } else {
                    volumeListener.onAdjust(103);
                }
                stepListener.onStep(8);
                break;

            case 9:
                if (up) {
                    volumeListener.onAdjust(104);
                } else {
                    volumeListener.onAdjust(105);
                }
                stepListener.onStep(9);
                break;

            case 100:
                if (up) {
                    volumeListener.onAdjust(200);
                } else {
                    volumeListener.onAdjust(201);
                }
                stepListener.onStep(100);
                break;

            case 101:
                if (up) {
                    volumeListener.onAdjust(202);
                } else {
                    volumeListener.onAdjust(203);
                }
                stepListener.onStep(101);
                break;

            default:
                break;
        }
    }

    public final void setStepListener(StepListener l) {
        this.stepListener = l;
    }

    public final void setVolumeListener(AdjustListener l) {
        this.volumeListener = l;
    }

    /**
     * Any non-zero function counts as enabled, including codes that dispatchKey ignores.
     */
    public final boolean isEnabled() {
        return this.function != 0;
    }

    public final void onVolumeUp() {
        dispatchKey(true);
    }

    public final void onVolumeDown() {
        dispatchKey(false);
    }

}
