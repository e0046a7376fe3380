package com.evbeto.android.corecamera;

import android.view.MotionEvent;
import android.view.View;

/**
 * A drag along the focus distance track sets the manual focus distance under the finger, from
 * near at the left end to far at the right end.
 */
final class FocusDistanceTouchListener implements View.OnTouchListener {
    final BaseCamera camera;

    FocusDistanceTouchListener(BaseCamera camera) {
        this.camera = camera;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        camera.setManualFocusDistance(event.getX() / v.getWidth());
        return true;
    }
}
