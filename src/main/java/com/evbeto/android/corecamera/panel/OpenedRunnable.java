/*
 * Runs when the opening reveal ends: it reports the panel shown to the listener, then calls
 * onShown. Both are skipped when no listener is set.
 */
package com.evbeto.android.corecamera.panel;

final class OpenedRunnable implements Runnable {
    final PopupPanel panel;

    OpenedRunnable(final PopupPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        if (panel.listener != null) {
            panel.listener.onPanelShown();
            panel.onShown();
        }
    }
}
