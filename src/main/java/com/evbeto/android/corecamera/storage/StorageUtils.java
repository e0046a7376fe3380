/*
 * Storage helpers that map external-storage document URIs back to Files, list the root paths of
 * mounted volumes, launch a directory picker, and read the _data column of a content URI.
 * getFileFromUri depends on getVolumeRootPaths. That method starts from each external cache
 * directory and climbs to its highest ancestor with the same total capacity, treating that
 * ancestor as the volume root.
 */
package com.evbeto.android.corecamera.storage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.os.EnvironmentCompat;

import com.evbeto.android.camera.compat.DeviceUtils;
import com.evbeto.android.corecamera.CameraUtils;
import com.lamerman.FileDialog;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class StorageUtils {
    /**
     * Maps an external-storage document URI to a File by joining the decoded path after the first
     * encoded colon to each volume root and returning the first that exists. Any other authority,
     * a URI without a /document/ segment, or no existing match, gives null.
     */
    @Nullable
    public static File getFileFromUri(Context context, Uri uri) {
        File fileFromUri = null;
        if (isExternalStorageDocument(uri)) {
            String relativePath = null;
            try {
                // Group 1 is the text after the first %3A that follows /document/. For example,
                // ".../document/primary%3ADCIM%2FCamera" gives "DCIM/Camera" after decoding.
                final Pattern pattern = Pattern.compile("/document/.+?%3A(.*?)$" );
                Matcher matcher = pattern.matcher(uri.toString());
                if (matcher.find()) {
                    // URLDecoder also turns '+' into a space.
                    relativePath = URLDecoder.decode(matcher.group(1));
                } else {
                    // A URI without a document, such as a tree URI, names no file.
                    return fileFromUri;
                }
            } catch (PatternSyntaxException e) {
                e.printStackTrace();
                return fileFromUri;
            }
            // Passing true puts the first cache directory's volume first in the list, ahead of the
            // secondary volumes.
            List<String> testDirs = getVolumeRootPaths(context, true);
            if (testDirs != null) {
                // The first root that contains the relative path wins, so the same path on two
                // volumes resolves to the earlier one.
                for (String rootDir : testDirs) {
                    final File file = new File(rootDir, relativePath);
                    if (file.exists()) {
                        fileFromUri = file;
                        break;
                    }
                }
            }
        }
        return fileFromUri;
    }


    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    /**
     * Returns the root paths of the mounted volumes that hold the app's external cache
     * directories, or null if there are none.
     *
     * @param context
     * @param requireEmulatedExternalStoragePath whether the volume of the first cache directory is
     *                                           included even when other volumes exist
     */
    @Nullable
    public static List<String> getVolumeRootPaths(Context context, boolean requireEmulatedExternalStoragePath) {
        File[] dirs = ContextCompat.getExternalCacheDirs(context);
        // With a single directory, null or unmounted storage gives null. When the emulated path
        // isn't required, an emulated primary volume also gives null.
        if (dirs == null || dirs.length == 0) {
            return null;
        } else if (dirs.length == 1) {
            if (dirs[0] == null) {
                return null;
            } else if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(dirs[0]))) {
                return null;
            } else if (!requireEmulatedExternalStoragePath &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Environment.isExternalStorageEmulated()) {
                //Note: isExternalStroageEmulated added in API11
                return null;
            }
        }

        final List<String> result = new ArrayList<>();

        // dirs[0] is added when required or when it is the only directory. With several
        // directories and false, only mounted secondary volumes are listed. A null dirs[0] here
        // adds a null entry.
        if (requireEmulatedExternalStoragePath || dirs.length == 1) {
            result.add(getVolumeRootPath(dirs[0]));
        }
        // Entries from index 1 onward are secondary volumes; null or unmounted ones are skipped.
        for (int i = 1; i < dirs.length; i++) {
            File dir = dirs[i];
            if (dir != null) {
                if (Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(dir))) {
                    result.add(getVolumeRootPath(dirs[i]));
                }
            }
        }

        // An empty list is reported as null, so callers test for null only.
        return result.isEmpty() ? null : result;
    }
    /**
     * Climbs parent by parent while the total capacity stays equal. For example, if every
     * directory from .../cache up to /storage/emulated/0 reports the same total and
     * /storage/emulated reports another, /storage/emulated/0 is returned.
     */
    @Nullable private static String getVolumeRootPath(@Nullable File f) {
        if (f == null) {
            return null;
        }
        long storageCapacity = getStorageCapacity(f);
        for (;;) {
            File temp = f.getParentFile();
            // getTotalSpace gives 0 for a path it can't resolve, which differs from the start
            // value and stops the climb.
            if (temp == null || getStorageCapacity(temp) != storageCapacity) {
                break;
            } else {
                f = temp;
            }
        }
        return f.getAbsolutePath();
    }

    private static long getStorageCapacity(final File file) {
        // Below API 9 there is no getTotalSpace, so block count times block size is used instead.
        // The long casts keep that product from overflowing int.
        if (CameraUtils.isAtLeastApi9()) {
            return file.getTotalSpace();
        } else {
            final StatFs stats = new StatFs(file.getPath());
            return (long) stats.getBlockCount() * (long) stats.getBlockSize();
        }
    }

    public static void openDirectoryPicker(Activity activity) {
        // Only the document tree access uses the system directory picker
        StorageAccess storageAccess = DeviceUtils.isAtLeastApi21() ? new TreeStorageAccess(activity)
                : Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? new MediaStoreAccess(activity) : new StorageAccess();
        // On API 21 and up the system tree picker opens, and its result reaches the activity's
        // onActivityResult with request code 1302.
        if (storageAccess instanceof TreeStorageAccess) {
            activity.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 1302);
            return;
        }

        // Other releases open the bundled FileDialog at the external storage root, with directory
        // selection allowed, under request code 1301.
        Intent intent = new Intent(activity, FileDialog.class);
        intent.putExtra("START_PATH", Environment.getExternalStorageDirectory().getPath());

        //can user select directories or not
        intent.putExtra("CAN_SELECT_DIR", true);

        intent.putExtra("SELECTION_MODE", 1);
        intent.putExtra("FORMAT_FILTER", new String[]{"."});

        activity.startActivityForResult(intent, 1301);
    }

    /**
     * Returns the first row's _data value, or null when the query gives no cursor or no rows.
     * getColumnIndexOrThrow throws if the provider lacks the column.
     */
    public static @Nullable String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = { column };

        try {
            cursor = context.getContentResolver().query(uri, projection, selection,
                    selectionArgs, null);
            if (cursor == null) {
                return null;
            }
            if (!cursor.moveToFirst()) {
                return null;
            }
            final int index = cursor.getColumnIndexOrThrow(column);
            return cursor.getString(index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

}
