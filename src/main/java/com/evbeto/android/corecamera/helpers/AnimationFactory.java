package com.evbeto.android.corecamera.helpers;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public final class AnimationFactory {

    /**
     * Loads the animation resource and delays its start by delayMs milliseconds.
     */
    public static Animation create(Context context, int animRes, int delayMs) {
        Animation animation = AnimationUtils.loadAnimation(context, animRes);
        animation.setStartOffset(delayMs);
        return animation;
    }
}
