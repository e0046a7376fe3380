/*
 * Camera event of type 0, the same type as the bracketing stop event, posted when the
 * intervalometer panel is hidden.
 */
package com.evbeto.android.camera.dialogs;

import com.evbeto.android.corecamera.events.CameraEvent;

final class IntervalometerStopEvent extends CameraEvent {
    final IntervalometerCallbacks parent;

    IntervalometerStopEvent(final IntervalometerCallbacks parent) {
        super();
        this.parent = parent;
        super.type = 0;
    }
}
