/*
 * Does nothing when called. The self-timer dialog uses it as its default selection callback, so it
 * can call it after every click without a null check.
 */
package com.evbeto.android.camera.dialogs;

import com.evbeto.android.corecamera.ActionCallback;

final class EmptyCallback implements ActionCallback {
    final SelfTimerDialog dialog;

    EmptyCallback(final SelfTimerDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onAction() {
    }
}
