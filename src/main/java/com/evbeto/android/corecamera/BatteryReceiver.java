/*
 * Reads the level and scale from each battery broadcast and writes their whole percentage into the
 * camera's tBattery view.
 */
package com.evbeto.android.corecamera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the battery level in tBattery each time the system reports it.
 */
final class BatteryReceiver extends BroadcastReceiver {
    final BaseCamera camera;

    BatteryReceiver(BaseCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        TextView tBattery = (TextView) camera.findViewById(R.id.tBattery);
        // A missing view, an absent level (read as -1) or a zero scale leaves the text as it was;
        // a zero scale would divide by zero.
        if (tBattery != null && level >= 0 && scale > 0) {
            // Integer division truncates, so level 1 of scale 3 shows 33%.
            tBattery.setText(String.format(Locale.US, "%d%%", level * 100 / scale));
        }
    }
}
