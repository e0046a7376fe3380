/*
 * Shows or hides the burst mode button when Main reports a visibility change for the burst_mode
 * setting; changes for any other key are ignored.
 */
package com.evbeto.android.camera;

import com.evbeto.android.corecamera.CameraUtils;
import com.evbeto.android.corecamera.VisibilityChangeListener;

final class SettingVisibilityListener implements VisibilityChangeListener {
    final Main activity;

    SettingVisibilityListener(Main main) {
        this.activity = main;
    }

    @Override
    public final void onVisibilityChanged(String settingKey, boolean visible) {
        // Keys must match exactly, case included.
        if (settingKey.equals("burst_mode")) {
            CameraUtils.setViewVisible(
                    activity.findViewById(R.id.iBurstMode),
                    visible
            );
        }
    }
}
