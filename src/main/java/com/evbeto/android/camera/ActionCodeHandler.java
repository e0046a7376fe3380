package com.evbeto.android.camera;

import com.evbeto.android.corecamera.AdjustListener;

final class ActionCodeHandler implements AdjustListener {
    final Main activity;

    ActionCodeHandler(Main main) {
        activity = main;
    }

    @Override
    public final void onAdjust(int actionCode) {
        // Codes 100-105 press the shutter or toggle one setting. Codes 200-203 call
        // setLocks with different flags. Unknown codes do nothing.
        switch (actionCode) {
            case 100:
                activity.onShutterPressed();
                break;
            case 101:
                activity.fireShutter();
                break;
            case 102:
                Main.toggleExposureLock(activity);
                break;
            case 103:
                Main.toggleAwbLock(activity);
                break;
            case 104:
                Main.toggleFocusLock(activity);
                break;
            case 105:
                Main.toggleFlashMode(activity);
                break;
            case 200:
                // Code 200 presses the shutter only when setLocks returns true. Code 201
                // presses it whatever the result.
                if (Main.setLocks(activity, true, false, false)) {
                    activity.onShutterPressed();
                }
                break;
            case 201:
                Main.setLocks(activity, false, false, false);
                activity.onShutterPressed();
                break;
            case 202:
                Main.setLocks(activity, true, true, true);
                break;
            case 203:
                Main.setLocks(activity, false, true, true);
                break;
        }
    }
}
