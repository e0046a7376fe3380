/*
 * Relays completion to the owning program dialog's callback, which is read only when onAction runs
 * and must be set by then.
 */
package com.evbeto.android.camera.dialogs;

import com.evbeto.android.corecamera.ActionCallback;

final class ApertureDoneCallback implements ActionCallback {

    final ProgramModeDialog owner;

    ApertureDoneCallback(ProgramModeDialog programModeDialog) {
        this.owner = programModeDialog;
    }

    @Override
    public final void onAction() {
        this.owner.callback.onAction();
    }
}
