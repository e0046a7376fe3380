/*
 * Wraps one ActionCallback and passes each onAction straight to it; the wrapped callback must be
 * non-null when this fires.
 */
package com.evbeto.android.camera.dialogs;

import com.evbeto.android.corecamera.ActionCallback;

final class BasicDialogCallback implements ActionCallback {

    final ActionCallback callback;

    BasicDialogCallback(ActionCallback actionCallback) {
        this.callback = actionCallback;
    }

    @Override
    public final void onAction() {
        this.callback.onAction();
    }
}
