package com.evbeto.android.corecamera.panel;

import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * Scrolls the ISO row so that the current ISO's button is in view.
 */
final class IsoScrollRunnable implements Runnable {
    final HorizontalScrollView scroller;
    final View button;

    IsoScrollRunnable(final HorizontalScrollView scroller, final View button) {
        this.scroller = scroller;
        this.button = button;
    }

    @Override
    public final void run() {
        scroller.smoothScrollTo(button.getLeft() - (scroller.getWidth() - button.getWidth()) / 2, 0);
    }
}
