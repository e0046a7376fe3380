/*
 * Camera event of type 0, posted when the bracketing panel is hidden. It keeps a reference to the
 * callbacks object that posted it.
 */
package com.evbeto.android.camera.dialogs;

import com.evbeto.android.corecamera.events.CameraEvent;

final class BracketingStopEvent extends CameraEvent {
    final BracketingCallbacks parent;

    BracketingStopEvent(final BracketingCallbacks parent) {
        super();
        this.parent = parent;
        super.type = 0;
    }
}
