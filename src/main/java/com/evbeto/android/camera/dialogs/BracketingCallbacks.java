/*
 * Posts a bracketing start event on the default event bus when the bracketing panel is shown, and
 * a stop event when it is hidden.
 */
package com.evbeto.android.camera.dialogs;

import com.evbeto.android.corecamera.panel.PanelListener;

import de.greenrobot.event.EventBus;

final class BracketingCallbacks implements PanelListener {
    final ShootingModeDialog dialog;

    BracketingCallbacks(final ShootingModeDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onPanelShown() {
        EventBus.getDefault().post(new BracketingStartEvent(this));
    }

    @Override
    public final void onPanelHidden() {
        EventBus.getDefault().post(new BracketingStopEvent(this));
    }
}
