package com.evbeto.android.corecamera;

import android.content.Context;

import java.util.Locale;

/**
 * The lite build is told apart by its package name.
 */
public final class LicenseUtils {

    public static boolean isLiteVersion(Context context) {
        return context.getPackageName().toLowerCase(Locale.US).contains("lite");
    }
}
