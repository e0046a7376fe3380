package com.evbeto.android.corecamera.panel;

import android.view.ViewTreeObserver;

/**
 * Starts the opening reveal only once the popup content is attached to a window.
 */
final class WindowAttachListener implements ViewTreeObserver.OnWindowAttachListener {
    final PopupPanel panel;
    final int     animStyle;
    final boolean animated;
    final Runnable        onEnd;

    WindowAttachListener(final PopupPanel panelPopup, final int animationStyle, final boolean animation, final Runnable runnable) {
        panel = panelPopup;
        animStyle = animationStyle;
        animated = animation;
        onEnd = runnable;
    }

    @Override
    public final void onWindowAttached() {
        // Deferred to the next animation frame after attach, before the popup's location and size
        // are read.
        panel.popup.getContentView().postOnAnimation(new RevealRunnable(this));
    }

    @Override
    public final void onWindowDetached() {
        // Ignore.
    }
}
