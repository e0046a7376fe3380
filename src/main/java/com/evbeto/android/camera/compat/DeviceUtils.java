/*
 * Device queries that CameraCompat uses to choose a camera API: the SDK level, and the
 * ro.oxygen.version property read directly from /default.prop and compared through VersionNumber.
 * readFully drains an InputStream into a byte array. A missing file or an I/O error during the
 * property lookup yields the default value rather than an exception, which makes the version check
 * answer false.
 */
package com.evbeto.android.camera.compat;

import android.os.Build;

import com.evbeto.android.camera.compat.util.VersionNumber;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class DeviceUtils {
    private static String readDefaultProp(String key, String defaultValue) {
        File defaultProp = new File("/default.prop");
        if (defaultProp.exists()) {
            // Appending '=' stops a key from matching a longer key that starts the same way:
            // "ro.a" matches "ro.a=1" but not "ro.ab=1".
            key = key + "=";
            try (FileInputStream fis = new FileInputStream(defaultProp)) {
                BufferedReader in = new BufferedReader(new InputStreamReader(fis));
                while (true) {
                    String buffer = in.readLine();
                    if (buffer == null) {
                        break;
                    } else if (buffer.startsWith(key)) {
                        // The first matching line wins, and the rest of that line is returned
                        // untrimmed: "ro.oxygen.version=2.1.0" gives "2.1.0".
                        return buffer.substring(key.length());
                    }
                }
            } catch (FileNotFoundException e2) {
                e2.printStackTrace();
            } catch (IOException e3) {
                e3.printStackTrace();
            }
        }
        // Reached when the file is absent, no line matches, or reading fails.
        return defaultValue;
    }

    public static boolean isAtLeastApi21() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    // True when the installed OxygenOS version is at least the given one.
    public static boolean isOxygenVersionAtLeast(String providedVersionString) {
        boolean atLeast = false;
        // This is built outside the try block, so any exception from parsing the provided string
        // is not caught here.
        VersionNumber providedVersion = new VersionNumber(providedVersionString);
        String oxygenVersion = readDefaultProp("ro.oxygen.version", "");
        // An empty value, whether the property is missing or set to nothing, leaves the result
        // false.
        if (oxygenVersion.length() != 0) {
            try {
                // By the Comparable contract, a result <= 0 means the provided version does not
                // come after the installed one, so equal versions count as at least.
                if (providedVersion.compareTo(new VersionNumber(oxygenVersion)) <= 0) {
                    atLeast = true;
                }
            } catch (IllegalArgumentException e) {
            }
        }
        return atLeast;
    }

    /**
     * Reads in 16 KiB chunks until read returns -1 and holds the whole content in memory. An empty
     * stream gives an empty array. The stream is not closed here.
     */
    public static byte[] readFully(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        while (true) {
            int bytesRead = inputStream.read(buffer, 0, buffer.length);
            if (bytesRead == -1) {
                break;
            }
            byteBuffer.write(buffer, 0, bytesRead);
        }
        byteBuffer.flush();
        return byteBuffer.toByteArray();
    }
}
