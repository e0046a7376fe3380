/*
 * Exercises NewCameraPreferences and FileDialog the way a user would, then checks what lands in
 * CameraCapabilities and the default shared preferences. Each test opens a camera bridge and
 * CameraCapabilities over it before starting a screen, and the @After method releases both.
 * Helpers tap the preference tab bar, find a preference's row by key in the list adapter, and pick
 * an item in the newest alert dialog. They idle the main looper after each step so dialogs appear
 * before they are read. LitePreferences overrides only getPackageName, which is enough for the
 * screen to show the lite entries.
 */
package com.evbeto.android.camera.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evbeto.android.camera.R;
import com.evbeto.android.camera.compat.CameraBridge;
import com.evbeto.android.camera.compat.CameraCompat;
import com.evbeto.android.camera.compat.legacy.LegacyCameraWrapper;
import com.evbeto.android.corecamera.CameraCapabilities;
import com.lamerman.FileDialog;

import java.io.File;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The tabbed settings screen and the folder chooser, used as a user would: tabs, list clicks and
 * dialog choices.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private CameraBridge bridge;
    private CameraCapabilities capabilities;

    /** The lite build's screen: only its package name differs. */
    public static class LitePreferences extends NewCameraPreferences {
        @Override
        public String getPackageName() {
            return "com.evbeto.android.camera.lite";
        }
    }

    /**
     * raw true opens through CameraCompat.openRawCamera and false wraps legacy camera 0; both are
     * kept in fields so release can free them.
     */
    private CameraCapabilities open(boolean raw) {
        bridge = raw ? CameraCompat.openRawCamera(RuntimeEnvironment.getApplication(), 0)
                : LegacyCameraWrapper.wrap(LegacyCameraWrapper.open(0));
        capabilities = new CameraCapabilities(RuntimeEnvironment.getApplication(), bridge);
        return capabilities;
    }

    @After
    public void release() {
        // Capabilities are finalized before the bridge they were built on is released.
        capabilities.finalize();
        bridge.release();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Tabs are the children of the tab bar in order, so index 1 is the second tab.
     */
    private static void showTab(Activity screen, int index) {
        ((ViewGroup) screen.findViewById(R.id.lPreferenceTabs)).getChildAt(index).performClick();
        idle();
    }

    /** Clicks the row of the preference on show. */
    private static void click(PreferenceActivity screen, String key) {
        ListView list = screen.getListView();
        ListAdapter adapter = list.getAdapter();
        // The instanceof check skips adapter items that are not preferences, and rows are matched
        // by key rather than by position.
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                list.performItemClick(null, i, adapter.getItemId(i));
                // Idling lets the preference's dialog appear before choose reads the latest alert.
                idle();
                return;
            }
        }
        // The message names the key, so a missing row or wrong tab is easy to spot.
        fail(key + " is not on show");
    }

    private static void choose(int item) {
        // Picks by position in the latest alert dialog's list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle();
    }

    @Test
    public void fileFormatAndJpegQualityChosenInTheSettingsReachTheCapabilities() {
        CameraCapabilities capabilities = open(false);
        NewCameraPreferences screen = Robolectric.setupActivity(NewCameraPreferences.class);
        // file_format and jpeg_quality are looked up on the second tab; click fails if they are
        // not on show.
        showTab(screen, 1);

        click(screen, "file_format");
        choose(1);
        click(screen, "jpeg_quality");
        choose(4);

        // Item 1 of the format list reads back as 1, and item 4 of the quality list reads back as
        // 80.
        assertEquals(1, capabilities.getFileFormat());
        assertEquals(80, capabilities.getJpegQuality());
    }

    @Test
    public void aFolderChosenInFileDialogBecomesTheStorageFolder() {
        CameraCapabilities capabilities = open(false);
        // DCIM is created under external storage so the dialog lists it.
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dcim.mkdirs();
        Intent request = new Intent(RuntimeEnvironment.getApplication(), FileDialog.class)
                .putExtra("START_PATH", Environment.getExternalStorageDirectory().getPath())
                .putExtra("CAN_SELECT_DIR", true).putExtra("SELECTION_MODE", 1)
                .putExtra("FORMAT_FILTER", new String[] {"."});
        FileDialog dialog = Robolectric.buildActivity(FileDialog.class, request).setup().get();

        // open DCIM, make a folder "Trip" in it, and select it
        ListView list = dialog.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is a Map whose "name" entry holds the file name; clicking DCIM enters it.
            if ("DCIM".equals(((Map<?, ?>) list.getAdapter().getItem(i)).get("name"))) {
                list.performItemClick(null, i, i);
            }
        }
        // New shows the name field, Create makes DCIM/Trip, and Select returns Trip as RESULT_PATH
        // with RESULT_OK.
        dialog.findViewById(R.id.fdButtonNew).performClick();
        ((EditText) dialog.findViewById(R.id.fdEditTextFile)).setText("Trip");
        dialog.findViewById(R.id.fdButtonCreate).performClick();
        dialog.findViewById(R.id.fdButtonSelect).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        Intent result = shadowOf(dialog).getResultIntent();
        File trip = new File(dcim, "Trip");
        assertEquals(trip.getPath(), result.getStringExtra(FileDialog.RESULT_PATH));

        NewCameraPreferences screen = Robolectric.setupActivity(NewCameraPreferences.class);
        // The result is handed straight to onActivityResult with request code 1301 rather than
        // through a real launch.
        screen.onActivityResult(1301, Activity.RESULT_OK, result);
        // The folder is stored as a file URI, while the summary shows the plain path.
        assertEquals(Uri.fromFile(trip).toString(), PreferenceManager.getDefaultSharedPreferences(screen)
                .getString("storage_custom_folder", ""));
        assertEquals(trip.getPath(), screen.findPreference("storage_custom_folder").getSummary());
        // Storage location "2" makes getStorageFolder use the custom folder, so the capabilities
        // see Trip.
        PreferenceManager.getDefaultSharedPreferences(screen).edit().putString("storage_location", "2").commit();
        assertEquals(trip, capabilities.getStorageFolder().getFile());

        // a missing folder reverts to the default folder, with its message
        screen.onActivityResult(1301, Activity.RESULT_OK,
                new Intent().putExtra(FileDialog.RESULT_PATH, new File(dcim, "Gone").getPath()));
        // A path that does not exist is refused: an alert with this message is shown and
        // storage_location goes back to "1".
        assertEquals(screen.getString(R.string.the_selected_storage_folder_is_not_available_or_does_not_exist_reverting_to_default_storage_folder),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(screen).getString("storage_location", ""));
    }

    @Test
    public void theFullVersionHasNoBuyEntries() {
        // A raw-capable camera with the full package name: no buy entries, raw_capture enabled,
        // and the older CameraPreferences screen has no raw buy entry either.
        open(true);
        NewCameraPreferences screen = Robolectric.setupActivity(NewCameraPreferences.class);

        assertNull(screen.findPreference("buy_pro"));
        assertNull(screen.findPreference("buy_pro_raw"));
        assertTrue(screen.findPreference("raw_capture").isEnabled());
        assertNull(Robolectric.setupActivity(CameraPreferences.class).findPreference("buy_pro_raw"));
    }

    @Test
    public void theLiteVersionOffersTheFullVersionInTheStore() {
        open(true);
        // The same raw-capable camera under the lite package name disables raw_capture, gives the
        // reason and offers buy_pro_raw.
        LitePreferences screen = Robolectric.setupActivity(LitePreferences.class);

        Preference raw = screen.findPreference("raw_capture");
        assertFalse(raw.isEnabled());
        assertEquals(screen.getString(R.string.this_device_supports_raw_capture_but_it_is_not_available_on_the_lite_version),
                raw.getSummary());
        assertNotNull(screen.findPreference("buy_pro_raw"));

        // no store app: nothing happens
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // checkActivities(true) makes a start with no matching activity throw, so passing here
        // shows the screen copes with no store app and stays open.
        click(screen, "buy_pro");
        assertFalse(screen.isFinishing());
        // a store app gets the full version's page
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        click(screen, "buy_pro");
        // With the check off, the started intent is recorded, and its data is the store details
        // URI for the full version's package.
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.evbeto.android.camera.prp"), store.getData());
    }
}
