/*
 * Wraps the action passed to showExposurePanel for the manual exposure panel and forwards each
 * onAction to it unchanged.
 */
package com.evbeto.android.camera.dialogs;

import com.evbeto.android.corecamera.ActionCallback;

final class ProgramDialogCallback implements ActionCallback {

    final ActionCallback callback;

    ProgramDialogCallback(ActionCallback actionCallback) {
        this.callback = actionCallback;
    }

    @Override
    public final void onAction() {
        this.callback.onAction();
    }
}
