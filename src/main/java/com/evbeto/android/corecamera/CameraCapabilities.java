package com.evbeto.android.corecamera;

import android.os.Build;

import java.util.Locale;

/**
 * The camera's abilities and the user's shooting settings.
 */
public final class CameraCapabilities {

    /** Whether the device model is exactly the given one, ignoring case. */
    public static boolean isModel(String model) {
        return Build.MODEL != null && Build.MODEL.toLowerCase(Locale.US).equals(model);
    }

    public static boolean isModelPrefix(String prefix) {
        return Build.MODEL != null && Build.MODEL.toLowerCase(Locale.US).startsWith(prefix);
    }

    public static boolean isManufacturer(String manufacturer) {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase(Locale.US).equals(manufacturer);
    }
}
