/*
 * Waits for the popup content to attach to a window, then posts a RevealRunnable for the next
 * animation frame. It carries the panel, style, direction and end callback that RevealRunnable and
 * RevealEndListener read.
 */
package com.evbeto.android.corecamera.panel;

import android.view.ViewTreeObserver;

final class WindowAttachListener implements ViewTreeObserver.OnWindowAttachListener {
    final PopupPanel panel;
    final int     animStyle;
    final boolean in;
    final Runnable        onEnd;

    WindowAttachListener(final PopupPanel panel, final int animationStyle, final boolean in, final Runnable onEnd) {
        this.panel = panel;
        animStyle = animationStyle;
        this.in = in;
        this.onEnd = onEnd;
    }

    @Override
    public final void onWindowAttached() {
        // Posting on the animation frame lets the reveal start after the attached view has been
        // laid out.
        panel.popup.getContentView().postOnAnimation(new RevealRunnable(this));
    }

    @Override
    public final void onWindowDetached() {
        // Ignore.
    }
}
