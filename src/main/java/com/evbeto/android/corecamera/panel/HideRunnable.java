/*
 * Finishes hide(). It clears shown, dismisses the popup, then notifies the listener if one is set.
 */
package com.evbeto.android.corecamera.panel;

final class HideRunnable implements Runnable {
    final PopupPanel panel;

    HideRunnable(PopupPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        this.panel.shown = false;
        this.panel.popup.dismiss();
        if (this.panel.listener != null) {
            this.panel.listener.onPanelHidden();
        }
    }
}
