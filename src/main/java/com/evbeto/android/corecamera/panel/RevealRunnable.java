/*
 * Builds and starts the opening circular reveal once the popup is attached, using bounds from
 * computeRevealBounds for the attach listener's style and direction. RevealEndListener runs onEnd
 * when it finishes. If creating or starting the animator throws IllegalStateException, onEnd runs
 * at once so the opened notification is still delivered.
 */
package com.evbeto.android.corecamera.panel;

import android.animation.Animator;
import android.view.ViewAnimationUtils;

import com.evbeto.android.corecamera.util.RevealBounds;

final class RevealRunnable implements Runnable {
    final WindowAttachListener attachListener;

    RevealRunnable(final WindowAttachListener listener) {
        attachListener = listener;
    }

    @Override
    public final void run() {
        // Bounds are computed here, after attachment, because they read the popup's on-screen
        // location and size.
        final RevealBounds bounds = attachListener.panel.computeRevealBounds(attachListener.animStyle, attachListener.in);
        try {
            final Animator anim =
                    ViewAnimationUtils.createCircularReveal(attachListener.panel.popup.getContentView(),
                                                            bounds.cx, bounds.cy, bounds.startRadius, bounds.endRadius
                    );
            if (attachListener.onEnd != null) {
                anim.addListener(new RevealEndListener(this));
            }
            anim.start();
        } catch (IllegalStateException e) {
            if (attachListener.onEnd != null) {
                attachListener.onEnd.run();
            }
        }
    }
}
