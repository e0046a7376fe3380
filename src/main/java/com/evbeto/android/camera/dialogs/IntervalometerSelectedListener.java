/*
 * Reports an intervalometer selection by passing state 2 to the shooting mode dialog's state
 * listener, which listener() must have set.
 */
package com.evbeto.android.camera.dialogs;

import com.evbeto.android.corecamera.ActionCallback;

final class IntervalometerSelectedListener implements ActionCallback {
    final ShootingModeDialog dialog;

    IntervalometerSelectedListener(final ShootingModeDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onAction() {
        dialog.stateListener.onState(2);
    }
}
