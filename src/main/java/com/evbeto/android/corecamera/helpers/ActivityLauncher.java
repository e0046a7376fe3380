/*
 * withCapabilities copies six current settings from CameraCapabilities into extras named by the
 * package prefix plus the setting. It returns the same intent, so the result can go straight to
 * start.
 */
package com.evbeto.android.corecamera.helpers;

import android.app.Activity;
import android.content.Intent;

import com.evbeto.android.corecamera.CameraCapabilities;

/**
 * Starts another camera application with the current shooting settings, passed as the extras that
 * BaseCamera.applyIntentSettings reads back.
 */
public final class ActivityLauncher {

    /**
     * This changes the given intent instead of copying it. capabilities must be non-null, because
     * each of its getters is called.
     */
    public static Intent withCapabilities(Intent intent, CameraCapabilities capabilities) {
        intent.putExtra("com.evbeto.android.corecamera.exposureCompensation", capabilities.getExposureCompensation());
        intent.putExtra("com.evbeto.android.corecamera.iso", capabilities.getIso());
        intent.putExtra("com.evbeto.android.corecamera.meteringMode", capabilities.getMeteringMode());
        intent.putExtra("com.evbeto.android.corecamera.focusMode", capabilities.getFocusMode());
        intent.putExtra("com.evbeto.android.corecamera.whiteBalance", capabilities.getWhiteBalance());
        intent.putExtra("com.evbeto.android.corecamera.flashMode", capabilities.getFlashMode());
        return intent;
    }

    /**
     * startActivity throws ActivityNotFoundException when no activity matches, and nothing here
     * catches it.
     */
    public static void start(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
