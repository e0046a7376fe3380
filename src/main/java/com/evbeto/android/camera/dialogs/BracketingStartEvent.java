/*
 * Camera event of type 2, posted when the bracketing panel appears. It keeps a reference to the
 * callbacks object that posted it.
 */
package com.evbeto.android.camera.dialogs;

import com.evbeto.android.corecamera.events.CameraEvent;

final class BracketingStartEvent extends CameraEvent {
    final BracketingCallbacks parent;

    BracketingStartEvent(final BracketingCallbacks parent) {
        super();
        this.parent = parent;
        super.type = 2;
    }
}
