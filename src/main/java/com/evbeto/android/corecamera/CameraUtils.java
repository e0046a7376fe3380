/*
 * Static helpers shared by the camera code. They cover touch geometry, view enabling and
 * visibility, dp-to-pixel conversion and media-scan preferences. They also read the last saved
 * URI, look up a static int field by reflection, read the package version name, write a folder
 * marker file and check API levels. Each method is independent and keeps no state; preferences are
 * read on every call.
 */
package com.evbeto.android.corecamera;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.evbeto.android.corecamera.storage.FileHandle;
import com.evbeto.android.corecamera.ui.CameraToast;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.io.OutputStream;
import java.lang.reflect.Field;

public final class CameraUtils {
    /**
     * Euclidean distance between two points, e.g. (0,0) and (3,4) gives 5.
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        return (float)Math.hypot(x1 - x2, y1 - y2);
    }

    public static float getPinchSpacing(MotionEvent event) {
        // Spacing between the first two pointers of a pinch. With fewer than two pointers the
        // indexed lookup can throw IllegalArgumentException, and 0 is returned instead.
        try  {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        } catch(IllegalArgumentException iae) {
            return 0.0F;
        }
    }

    public static void setViewEnabledAnimated(View v, boolean enabled) {
        v.setEnabled(enabled);
        // Disabled views stay visible but dim to 40% opacity; enabled views animate back to full
        // opacity.
        ViewPropertyAnimator.animate(v).alpha(enabled ? 1.0F : 0.4F);
    }

    public static int dpToPx(float dp, Resources r) {
        float scale = r.getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results to the nearest pixel, e.g. 10 dp at
        // density 1.5 gives 15.5, which becomes 15.
        return (int) (dp * scale + 0.5f);
    }

    public static void setViewVisible(View view, boolean visible) {

        // A null view is ignored. Hidden views use GONE, so they also give up their layout space.
        if(view != null)
            view.setVisibility(visible ? View.VISIBLE : View.GONE);

    }

    public static boolean shouldScanMedia(Context context) {
        // Mode 0 is the private preference mode; the same file and key are written by
        // setScanMedia.
        SharedPreferences prefs = context.getSharedPreferences("camera_fv5_other_preferences", 0);
        boolean result = prefs.getBoolean("scan_media", false);

        // Packages whose name contains "lite" also scan, unless LicenseUtils.isLiteVersion returns
        // true.
        if(!result) {
            if(context.getPackageName().toLowerCase().contains("lite")) {
                if(!LicenseUtils.isLiteVersion(context))
                    result = true;
            }
        }
        return result;
    }

    public static void setScanMedia(Context context,boolean enable) {
        final SharedPreferences prefs = context.getSharedPreferences("camera_fv5_other_preferences", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("scan_media", enable);
        // commit writes synchronously; its boolean result is not checked.
        editor.commit();
    }

    public static void showToast(Context context, String message) {
        CameraToast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void scanMediaFile(Context context, FileHandle file) {
        // Raw files are scanned by absolute path, other handles by their URI string. The scan
        // completion goes to a MediaScanCallback bound to this context.
        MediaScannerConnection.scanFile(context, new String[] {file.isRawFile() ? file.getFile().getAbsolutePath() : file.getUri().toString()}, null, new MediaScanCallback(context));
    }

    public static Uri getLastUri(Context context) {
        String uriString = PreferenceManager.getDefaultSharedPreferences(context).getString("last_uri", "");
        // A missing or empty stored value gives null rather than an empty Uri.
        return uriString.length() > 0 ? Uri.parse(uriString) : null;
    }

    public static int getStaticIntField(String fieldName, Class classz) {
        try {
            Field field = classz.getDeclaredField(fieldName);
            // For a static field the object passed to getInt is ignored. Any failure, such as a
            // missing field, a non-int type or no access, returns -1.
            return field.getInt(field);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException exception) {
            exception.printStackTrace();
            // If the package is not found, an empty string is returned instead of a version.
            return "";
        }
    }

    public static boolean createMarkerFile(FileHandle folder, Context context) {
        boolean success = false;
        // The folder must exist and be a directory; raw files and document files are checked
        // through their own directory test.
        if(folder.exists() && (folder.isRawFile() ? folder.getFile().isDirectory() : folder.getDocumentFile().isDirectory())) {
            FileHandle marker = folder.createFile("text/plain", ".camerafv5");
            try (OutputStream os = marker.openOutputStream(context)) {
                // The marker holds a single zero byte. If writing fails, false is returned and
                // finish is never called on the marker.
                os.write(0);
            } catch(Exception e) {
                e.printStackTrace();
                return success;
            }

            // finish runs only after try-with-resources has closed the stream.
            marker.finish();
            success = true;
        }

        return success;
    }

    /**
     * Runtime checks against the device SDK level, used to gate calls that need newer APIs.
     */
    public static boolean isAtLeastApi9() {
        return Build.VERSION.SDK_INT >= 9;
    }

    public static boolean isAtLeastApi11() {
        return Build.VERSION.SDK_INT >= 11;
    }

    public static boolean isAtLeastApi14() {
        return Build.VERSION.SDK_INT >= 14;
    }
}
