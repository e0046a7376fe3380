package com.evbeto.android.camera.dialogs;

import com.evbeto.android.corecamera.panel.PanelListener;

final class IntervalometerCallbacks implements PanelListener {
    final ShootingModeDialog dialog;

    IntervalometerCallbacks(final ShootingModeDialog intervalometercallbacks) {
        super();
        dialog = intervalometercallbacks;
    }

    @Override
    public final void onPanelShown() {
        // Start is type 1 and stop is type 0, as in the bracketing callbacks.
        a.a.a.c.a().e(new IntervalometerStartEvent(this));
    }

    @Override
    public final void onPanelHidden() {
        a.a.a.c.a().e(new IntervalometerStopEvent(this));
    }
}
