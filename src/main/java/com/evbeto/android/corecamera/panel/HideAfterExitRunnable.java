/*
 * Runs when the closing reveal from dismissIfShowing ends: it notifies the listener, if one is
 * set, then dismisses the popup.
 */
package com.evbeto.android.corecamera.panel;

final class HideAfterExitRunnable implements Runnable {
    final PopupPanel panel;

    HideAfterExitRunnable(final PopupPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        if (panel.listener != null) {
            panel.listener.onPanelHidden();
        }
        panel.popup.dismiss();
    }
}
