package com.evbeto.android.corecamera;

import android.os.Build;

import java.util.Locale;

/**
 * The camera's abilities and the user's shooting settings.
 */
public final class CameraCapabilities {
    /** The ISO steps the ISO panel offers; Camera2Parameters lists those within the sensor's range. */
    public static int[] isoValues = {50, 100, 200, 400, 800, 1600, 3200, 6400, 10000};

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
