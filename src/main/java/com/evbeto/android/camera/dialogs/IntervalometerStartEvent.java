/*
 * Camera event of type 1, posted when the intervalometer panel appears. It keeps a reference to
 * the callbacks object that posted it.
 */
package com.evbeto.android.camera.dialogs;

import com.evbeto.android.corecamera.events.CameraEvent;

final class IntervalometerStartEvent extends CameraEvent {
    final IntervalometerCallbacks parent;

    IntervalometerStartEvent(final IntervalometerCallbacks parent) {
        super();
        this.parent = parent;
        super.type = 1;
    }
}
