/*
 * Wraps one Android Toast built by the static factories; show and cancel delegate to it, so cancel
 * acts on the same toast that show displayed.
 */
package com.evbeto.android.corecamera.ui;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's toast: a Toast made from text or a string resource.
 */
public final class CameraToast {
    private final Toast toast;

    private CameraToast(Toast toast) {
        this.toast = toast;
    }

    public static CameraToast makeText(Context context, CharSequence text, int duration) {
        return new CameraToast(Toast.makeText(context, text, duration));
    }

    public static CameraToast makeText(Context context, int resId, int duration) {
        return new CameraToast(Toast.makeText(context, resId, duration));
    }

    /**
     * A String argument picks this overload, which fixes the duration at Toast.LENGTH_SHORT.
     */
    public static CameraToast makeText(Context context, String text) {
        return makeText(context, text, Toast.LENGTH_SHORT);
    }

    public void show() {
        toast.show();
    }

    public void cancel() {
        toast.cancel();
    }
}
