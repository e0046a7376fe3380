/*
 * Adapts a plain Runnable to the animator's end callback, and AnimatorListenerAdapter leaves the
 * other callbacks empty.
 */
package com.evbeto.android.corecamera.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Runs onEnd when the closing reveal of the panel finishes.
 */
final class AnimationEndListener extends AnimatorListenerAdapter {
    final PopupPanel panel;
    final Runnable onEnd;

    AnimationEndListener(final PopupPanel panel, final Runnable onEnd) {
        this.panel = panel;
        this.onEnd = onEnd;
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        // This also runs after a cancel, because Animator calls onAnimationEnd after
        // onAnimationCancel.
        onEnd.run();
    }
}
