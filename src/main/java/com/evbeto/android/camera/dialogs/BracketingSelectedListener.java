/*
 * Reports a bracketing selection by passing state 1 to the shooting mode dialog's state listener,
 * which listener() must have set.
 */
package com.evbeto.android.camera.dialogs;

import com.evbeto.android.corecamera.ActionCallback;

final class BracketingSelectedListener implements ActionCallback {
    final ShootingModeDialog dialog;

    BracketingSelectedListener(final ShootingModeDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onAction() {
        dialog.stateListener.onState(1);
    }
}
