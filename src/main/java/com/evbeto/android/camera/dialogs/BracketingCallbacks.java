package com.evbeto.android.camera.dialogs;

import com.evbeto.android.corecamera.panel.PanelListener;

final class BracketingCallbacks implements PanelListener {
    final ShootingModeDialog dialog;

    BracketingCallbacks(final ShootingModeDialog bracketingcallbacks) {
        super();
        dialog = bracketingcallbacks;
    }

    @Override
    public final void onPanelShown() {
        // Posts a type-2 event when the panel shows and a type-0 event when it hides.
        a.a.a.c.a().e(new BracketingStartEvent(this));
    }

    @Override
    public final void onPanelHidden() {
        a.a.a.c.a().e(new BracketingStopEvent(this));
    }
}
