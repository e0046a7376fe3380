/*
 * Each test opens the settings from a running Main and picks rows and list items by preference
 * key. It then returns to the camera screen and checks one of several things: camera parameters,
 * photo files in DCIM/Camera or a picked folder, started capture jobs or focus-failure dialogs, or
 * location listeners. openSettings pauses Main before the settings start and stops it after, and
 * back restarts and resumes it, so Main goes through the lifecycle of being left and returned to.
 * pressShutterAndWait steers the shadow camera's focus result, which separates a delayed capture
 * that focuses from one that does not.
 */
package com.evbeto.android.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.preference.Preference;
import android.provider.DocumentsContract;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evbeto.android.camera.preferences.NewCameraPreferences;
import com.evbeto.android.host.FolderDocumentsProvider;
import com.evbeto.android.host.Host;
import com.evbeto.android.host.ShadowHardwareCamera;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Settings chosen on the screen that the settings button opens, and the next photo. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class SettingsToPhotoTest {
    /**
     * Kept to drive Main's lifecycle around the settings screen.
     */
    private ActivityController<? extends Activity> app;
    private Main main;
    private NewCameraPreferences screen;
    /**
     * The default save folder; photos() and the greyscale check read files from here.
     */
    private final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");

    @Before
    public void openSettings() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app = Host.start();
        main = (Main) app.get();
        main.findViewById(R.id.cPreferences).performClick();
        // Main is paused before the settings activity is built and stopped after it, the order an
        // activity on top would cause.
        app.pause();
        screen = (NewCameraPreferences) Host.start(shadowOf(main).getNextStartedActivity()).get();
        app.stop();
    }

    /** The keys of the rows on the tab. */
    private List<String> rows(int tab) {
        ((ViewGroup) screen.findViewById(R.id.lPreferenceTabs)).getChildAt(tab).performClick();
        // Runs the tasks the tab click posted, so the list shows that tab's rows.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> keys = new ArrayList<>();
        ListAdapter adapter = screen.getListView().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Rows that are not preferences get a null key, so list indexes stay equal to adapter
            // positions.
            keys.add(adapter.getItem(i) instanceof Preference ? ((Preference) adapter.getItem(i)).getKey() : null);
        }
        return keys;
    }

    /** Clicks the row of the key on the tab, and the item of the list that it opens, if any. */
    private void choose(int tab, String key, int item) {
        ListView list = screen.getListView();
        int row = rows(tab).indexOf(key);
        // The row index and item id come from the same adapter, so the click lands on the row that
        // holds the key.
        list.performItemClick(null, row, list.getAdapter().getItemId(row));
        shadowOf(Looper.getMainLooper()).idle();
        // A negative item only clicks the row, for rows that open no list; otherwise the item at
        // that index in the list dialog is clicked.
        if (item >= 0) {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Leaves the settings: the camera screen comes back with its surface and opens the camera again. */
    private void back() {
        screen.finish();
        // restart then resume matches the stop in openSettings, so Main comes back as it would
        // from the settings.
        app.restart().resume();
        Host.showSurfaces(main.getWindow().getDecorView());
    }

    @Test
    public void aJpegQualityChosenInTheSettingsReachesTheCameraBeforeTheNextShot() throws Exception {
        // Index 5 of the jpeg_quality list must arrive at the camera as jpeg-quality 70.
        choose(1, "jpeg_quality", 5);
        back();
        CaptureTest.pressShutter(main);
        CaptureTest.develop();

        assertEquals("70", main.cameraBridge.getParameters().getParameter("jpeg-quality"));
    }

    @Test
    public void aMonochromeColourChosenInTheSettingsTakesTheNextPhotoInGrey() throws Exception {
        choose(1, "color_channels", 1);
        back();
        assertEquals("mono", main.cameraBridge.getParameters().getParameter("effect"));
        CaptureTest.pressShutter(main);
        CaptureTest.develop();

        // The first photo in the folder is DSC_0001.JPG; its top-right pixel is read.
        Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(new File(folder, "DSC_0001.JPG")));
        int pixel = bitmap.getPixel(bitmap.getWidth() - 1, 0);
        // Red, green and blue must lie within 8 of each other, slack for JPEG rounding.
        assertEquals(Color.red(pixel), Color.green(pixel), 8);
        assertEquals(Color.green(pixel), Color.blue(pixel), 8);
    }

    /** The photos in the default folder. */
    private int photos() {
        // Names starting with a dot are left out, and a missing folder counts as zero photos.
        String[] names = folder.list((dir, name) -> !name.startsWith("."));
        return names == null ? 0 : names.length;
    }

    /** Whether the last dialog is the one that a failed focus before a capture shows. */
    private boolean focusFailureShown() {
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tMessage);
        // A dialog without a tMessage view gives false, so another kind of dialog is never taken
        // for the focus failure.
        return message != null && message.getText().toString().equals(main.getString(R.string.photo_not_taken_focus_failure_message));
    }

    private static boolean jobStarted() {
        // peek leaves the started service queued, so later checks still see it.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null;
    }

    /**
     * Presses the shutter and waits 1.9 s: the focus that the touch starts succeeds, and where asked
     * every later focus fails. Tells whether a capture began (a photo job or the focus failure).
     */
    private boolean pressShutterAndWait(boolean laterFocusFails) {
        CaptureTest.pressShutter(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ShadowHardwareCamera.setFocusSucceeds(!laterFocusFails);
        // The first 100 ms of the wait pass with focus succeeding; the remaining 1800 ms run under
        // the focus result set just before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        return jobStarted() || focusFailureShown();
    }

    @Test
    public void aCaptureDelayWithoutFocusAfterItTakesOnePhotoAfterTheDelayWithoutFocusing() throws Exception {
        choose(0, "capture_delay", 3);
        choose(0, "focus_after_delay", -1);
        back();

        // false means neither a job nor a failure came within 1.9 s, so the delay was still
        // running; afterwards one photo exists and no failure showed although focus was set to
        // fail.
        assertFalse(pressShutterAndWait(true));
        CaptureTest.develop();
        assertEquals(1, photos());
        assertFalse(focusFailureShown());
    }

    @Test
    public void aCaptureDelayWithFocusAfterItFocusesOnceTheDelayIsOver() throws Exception {
        choose(0, "capture_delay", 3);
        back();

        assertFalse(pressShutterAndWait(true));
        // Half a second more lets the delay end; the focus after it fails, so the failure dialog
        // shows and no photo is saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(focusFailureShown());
        assertEquals(0, photos());
    }

    @Test
    public void aZoomSequenceWaitsForTheCaptureDelayOnce() throws Exception {
        choose(0, "capture_delay", 3);
        choose(0, "zoom_sequence", -1);
        back();

        // Focus keeps succeeding; nothing starts within 1.9 s, a job starts within 300 ms more,
        // and the sequence leaves 4 photos.
        assertFalse(pressShutterAndWait(false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(jobStarted());
        CaptureTest.develop();
        assertEquals(4, photos());
    }

    @Test
    public void theSettingsThatTheAppReadsAreOnTheirTabsAndAReviewTimeChosenThereOpensTheReview() throws Exception {
        // Every listed key must appear on its tab; other rows may be present as well.
        assertTrue(rows(0).containsAll(List.of("focus_on_shutter", "capture_delay", "focus_after_delay",
                "zoom_sequence", "review_seconds", "rotation_correction")));
        assertTrue(rows(1).contains("xmp_mode"));

        // With review_seconds set to item 2, the next activity started after a capture is
        // ReviewDialog.
        choose(0, "review_seconds", 2);
        back();
        CaptureTest.pressShutter(main);
        CaptureTest.develop();
        Intent review = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReviewDialog.class.getName(), review.getComponent().getClassName());
    }

    @Test
    public void geotaggingTurnedOnAndOffAgainLeavesNoLocationUpdatesRunning() throws Exception {
        LocationManager locations = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        choose(0, "geotagging", 1);
        // Location updates are requested as soon as geotagging is turned on, before the settings
        // are left.
        assertFalse(shadowOf(locations).getLocationUpdateListeners().isEmpty());
        choose(0, "geotagging", 0);
        back();

        // Checked after back, so the resumed camera screen must not register listeners again
        // either.
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void aFolderPickedInTheSystemPickerTakesTheNextPhoto() throws Exception {
        File trip = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Trip");
        // The folder is created first, so the tree URI points at an existing directory.
        trip.mkdirs();
        choose(1, "storage_location", 1);
        choose(1, "storage_custom_folder", -1);
        // The custom folder row starts the system tree picker rather than opening a list.
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // The picker result is fed back by hand as a tree URI from the test documents provider,
        // whose document id is the folder path.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(DocumentsContract.buildTreeDocumentUri(FolderDocumentsProvider.AUTHORITY, trip.getPath())));
        back();
        CaptureTest.pressShutter(main);
        CaptureTest.develop();

        // Only the new photo, numbered 0001, is in Trip; hidden files are ignored.
        assertArrayEquals(new String[] {"DSC_0001.JPG"}, trip.list((dir, name) -> !name.startsWith(".")));
    }
}
