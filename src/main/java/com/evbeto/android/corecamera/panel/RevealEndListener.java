/*
 * Runs the attach listener's onEnd when the reveal animation ends, but only while the panel still
 * counts as shown, so a panel closed during its opening reveal does not report itself opened.
 */
package com.evbeto.android.corecamera.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class RevealEndListener extends AnimatorListenerAdapter {
    final RevealRunnable revealRunnable;

    RevealEndListener(final RevealRunnable revealRunnable) {
        this.revealRunnable = revealRunnable;
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        if (revealRunnable.attachListener.panel.shown) {
            revealRunnable.attachListener.onEnd.run();
        }
    }
}
