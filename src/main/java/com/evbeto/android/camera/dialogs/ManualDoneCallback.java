/*
 * Relays completion of the manual mode dialog to the program dialog's callback, which is looked up
 * when onAction runs rather than when constructed.
 */
package com.evbeto.android.camera.dialogs;

import com.evbeto.android.corecamera.ActionCallback;

final class ManualDoneCallback implements ActionCallback {

    final ProgramModeDialog owner;

    ManualDoneCallback(ProgramModeDialog programModeDialog) {
        this.owner = programModeDialog;
    }

    @Override
    public final void onAction() {
        this.owner.callback.onAction();
    }
}
