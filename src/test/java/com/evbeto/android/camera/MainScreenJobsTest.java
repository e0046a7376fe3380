/*
 * Runs the main screen's jobs under Robolectric, each from an app started through Host.
 * Preferences written before start() decide what the screen sets up, and some tests change them
 * while it runs. Tests then drive the screen with clicks, keys, touches, location fixes and
 * broadcasts. They check legacy camera parameters, view state, drawn pixels and the files saved in
 * the public DCIM/Camera folder. Helpers reach the shadowed device camera through the bridge's
 * private field, and move the main looper's clock forward so delayed work runs.
 */
package com.evbeto.android.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evbeto.android.camera.compat.CameraBridge;
import com.evbeto.android.corecamera.HistogramDisplay;
import com.evbeto.android.host.Host;
import com.evbeto.android.rawcapture.RawCaptureController;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.apache.sanselan.Sanselan;
import org.apache.sanselan.formats.jpeg.JpegImageMetadata;
import org.apache.sanselan.formats.tiff.TiffImageMetadata;
import org.apache.sanselan.formats.tiff.constants.TiffConstants;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The jobs of the main screen, each from the started app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class MainScreenJobsTest {

    /**
     * Every capture is expected here; saved() lists this folder, and tests compare file names from
     * it.
     */
    private final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");

    @Before
    public void setUp() {
        // Runs before each test, so external storage reads as mounted when the app saves a
        // picture.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static Main start() throws Exception {
        return (Main) Host.start().get();
    }

    private static void idle(long millis) {
        // Advances the paused main looper's clock by millis, running every task posted to fall due
        // within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(Main main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** The device camera under the bridge. */
    private static ShadowCamera device(CameraBridge bridge) throws Exception {
        // The cast and field lookup assume the bridge is a LegacyCameraWrapper; the returned
        // shadow lets tests feed preview frames and query preview state.
        Field camera = com.evbeto.android.camera.compat.legacy.LegacyCameraWrapper.class.getDeclaredField("camera");
        camera.setAccessible(true);
        return shadowOf((Camera) camera.get(bridge));
    }

    private String[] saved() {
        // Names starting with a dot are left out, and the sort gives a stable order, so
        // DSC_0001.DNG comes before DSC_0001.JPG.
        String[] names = folder.list((dir, name) -> !name.startsWith("."));
        Arrays.sort(names);
        return names;
    }

    /** Two fingers on the preview, spacing pixels apart. */
    private static MotionEvent fingers(int action, float spacing) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            // The two fingers straddle x=300 at the same height; for spacing 100 they sit at 250
            // and 350, and for 200 at 200 and 400.
            coords[i].x = 300 + (i == 0 ? -spacing : spacing) / 2;
            coords[i].y = 200;
        }
        // Both pointers are placed in one event with event time 10, using pressure and size 1 and
        // no meta state or flags.
        return MotionEvent.obtain(0, 10, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pinchAndTheZoomKeyStepTheZoomAndTheDisplayHidesAfterItsDelay() throws Exception {
        Main main = start();
        View preview = main.findViewById(R.id.sPreview);
        // The first finger goes down at x=250, which matches pointer 0 of the 100-pixel pinch that
        // follows, so the gesture starts without a jump.
        preview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 250, 200, 0));
        // The second finger goes down as pointer index 1, which is encoded in the action's
        // pointer-index bits.
        preview.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100));
        // Spreading the fingers from 100 to 200 pixels apart raises the zoom by one step, from 0
        // to 1.
        preview.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 200));
        assertEquals("1", main.cameraBridge.getParameters().getParameter("zoom"));
        // The zoom-in key adds one more step, so zoom goes from 1 to 2.
        main.onKeyDown(KeyEvent.KEYCODE_ZOOM_IN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ZOOM_IN));
        assertEquals("2", main.cameraBridge.getParameters().getParameter("zoom"));
        View display = main.findViewById(R.id.zdZoomDisplay);
        assertEquals(View.VISIBLE, display.getVisibility());
        // After 1100 ms with no further zooming, the delayed hide has run.
        idle(1100);
        assertEquals(View.INVISIBLE, display.getVisibility());
    }

    @Test
    public void volumeKeysStepTheEvOrSendTheirActionCodeToMain() throws Exception {
        // The preference is committed before start, so it is in place when the screen first reads
        // it.
        prefs().edit().putString("volume_keys_function", "5").commit();
        Main main = start();
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // One volume-up press with this setting moves exposure compensation to 2.
        assertEquals("2", main.cameraBridge.getParameters().getParameter("exposure-compensation"));

        // The preference is changed while the screen runs, and the next press already follows it,
        // so the key action is read from the preference at press time.
        prefs().edit().putString("volume_keys_function", "8").commit();
        main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals("true", main.cameraBridge.getParameters().getParameter("auto-exposure-lock"));
    }

    @Test
    public void theGridSettingDrawsItsLines() throws Exception {
        prefs().edit().putString("grid", "1").commit();
        View overlay = start().findViewById(R.id.coCameraOverlay);
        Bitmap bitmap = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(bitmap));
        // A point a third of the way across lies on a grid line and is drawn; the center lies
        // between lines and stays transparent.
        assertNotEquals(0, bitmap.getPixel(overlay.getWidth() / 3, overlay.getHeight() / 2));
        assertEquals(0, bitmap.getPixel(overlay.getWidth() / 2, overlay.getHeight() / 2));
    }

    @Test
    public void previewFramesFeedTheRgbHistogramWhenItIsOnAlsoAfterAPhoto() throws Exception {
        prefs().edit().putBoolean("show_histogram", true).commit();
        Main main = start();
        CaptureTest.pressShutter(main);
        CaptureTest.develop();
        // 640*480*3/2 bytes is the size of one 640x480 YUV 4:2:0 preview frame; it is all zeros.
        // The frame arrives after a photo has been taken, so the histogram must still be fed after
        // capture.
        device(main.cameraBridge).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
        idle(10);
        HistogramDisplay histogram = main.findViewById(R.id.hdHistogramDisplay);
        assertEquals(View.VISIBLE, histogram.getVisibility());
        // An all-zero frame: red and blue (and the luminance) stay in bin 0, green rises at bin 33 of 64.
        Bitmap bitmap = Bitmap.createBitmap(histogram.getWidth(), histogram.getHeight(), Bitmap.Config.ARGB_8888);
        histogram.draw(new Canvas(bitmap));
        // Each of the 64 bins spans 2/128 of the width, so 67/128 is the middle of bin 33; the
        // sample sits just above the bottom edge.
        int pixel = bitmap.getPixel(histogram.getWidth() * 67 / 128, histogram.getHeight() - 2);
        assertTrue(Color.green(pixel) > Color.red(pixel));
    }

    @Test
    public void aSettingChangeReadsTheImageParametersFromABufferOnlyShot() throws Exception {
        prefs().edit().putBoolean("request_image_parameters", true).commit();
        Main main = start();
        // A long click on the ISO control counts as a setting change here; the 100 ms idle lets
        // the resulting shot report its values.
        main.findViewById(R.id.cISO).performLongClick();
        idle(100);
        assertEquals("100", text(main, R.id.tISO));
        assertEquals("1/60", text(main, R.id.tExposureTime));
        assertEquals("ƒ/2.0", text(main, R.id.tAperture));
        // The shot only reads image parameters: the preview keeps running and nothing is written
        // to the folder.
        assertTrue(device(main.cameraBridge).isPreviewing());
        assertEquals(0, saved().length);
    }

    @Test
    public void anIsoFromThePanelAndTheLongPressResetReachTheLegacyDeviceAndTheParameterBar() throws Exception {
        Main main = start();
        main.findViewById(R.id.cISO).performClick();
        // Choosing 400 in the panel sets the device's iso parameter and the bar's ISO text. The
        // exposure-time field stays visible and shows Auto.
        CaptureTest.shown().findViewById(R.id.cIso400).performClick();
        assertEquals("400", main.cameraBridge.getParameters().getParameter("iso"));
        assertEquals("400", text(main, R.id.tISO));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tExposureTime).getVisibility());
        assertEquals("Auto", text(main, R.id.tExposureTime));
        // A long click resets the device's ISO to auto.
        main.findViewById(R.id.cISO).performLongClick();
        assertEquals("auto", main.cameraBridge.getParameters().getParameter("iso"));
    }

    @Test
    public void thePanelsAndTheIsoKeysOfferOnlyTheValuesTheDeviceLists() throws Exception {
        prefs().edit().putString("volume_keys_function", "4").commit();
        Main main = start();
        // With this volume-key setting, one press moves ISO to 100.
        main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals("100", main.cameraBridge.getParameters().getParameter("iso"));
        main.findViewById(R.id.cISO).performClick();
        View iso = CaptureTest.shown();
        // The panel shows the ISO values the device lists and hides the others, so 800 is visible
        // and 3200 is gone; the white balance panel follows the same rule.
        assertEquals(View.VISIBLE, iso.findViewById(R.id.cIso800).getVisibility());
        assertEquals(View.GONE, iso.findViewById(R.id.cIso3200).getVisibility());
        main.findViewById(R.id.cWhiteBalance).performClick();
        View whiteBalance = CaptureTest.shown();
        assertEquals(View.VISIBLE, whiteBalance.findViewById(R.id.cWhiteBalanceFluorescent).getVisibility());
        assertEquals(View.GONE, whiteBalance.findViewById(R.id.cWhiteBalanceWarmFluorescent).getVisibility());
    }

    @Test
    public void aLocationFixShowsItsIndicatorAndReachesTheNextPicture() throws Exception {
        prefs().edit().putString("geotagging", "1").commit();
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled before start, so the screen can listen for fixes from the
        // moment it starts.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Main main = start();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.4168);
        fix.setLongitude(-3.7038);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        // Fix delivery runs through the main looper, so the indicator only appears after idling.
        idle(10);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iLocationFix).getVisibility());

        CaptureTest.pressShutter(main);
        CaptureTest.develop();
        // The first saved file is the JPEG, and its EXIF GPS block must hold the simulated fix to
        // within 0.0001 degrees.
        JpegImageMetadata exif = (JpegImageMetadata) Sanselan.getMetadata(new File(folder, saved()[0]));
        TiffImageMetadata.GPSInfo gps = exif.getExif().getGPS();
        assertEquals(40.4168, gps.getLatitudeAsDegreesNorth(), 0.0001);
        assertEquals(-3.7038, gps.getLongitudeAsDegreesEast(), 0.0001);
    }

    /** Opens the settings, which stops the camera screen, does there what the user does, and comes back. */
    private static void throughTheSettings(ActivityController<? extends Activity> screen, Runnable there) {
        // Clicking the preferences control, then pausing and stopping, follows the lifecycle of
        // leaving for the settings; there runs while the screen is stopped, and restart and resume
        // bring it back.
        screen.get().findViewById(R.id.cPreferences).performClick();
        screen.pause().stop();
        there.run();
        screen.restart().resume();
        Host.showSurfaces(screen.get().getWindow().getDecorView());
    }

    @Test
    public void theBatteryLevelShowsAlsoAfterTheSettings() throws Exception {
        ActivityController<? extends Activity> screen = Host.start();
        throughTheSettings(screen, () -> { });
        Main main = (Main) screen.get();
        // A level of 21 on a scale of 50 is shown as 21*100/50 = 42%. The broadcast is sticky and
        // is sent after the screen returned from the settings.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 21).putExtra(BatteryManager.EXTRA_SCALE, 50));
        idle(10);
        assertEquals("42%", text(main, R.id.tBattery));
    }

    @Test
    public void withNoVideoAppTheDialogOffersTheStoreOrAnotherAppAndRemembersAlways() throws Exception {
        Main main = start();
        main.findViewById(R.id.cSwitchToVideo).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The neutral button opens the store page of the video app, which is the only choice while
        // nothing handles video capture.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle(10);
        assertEquals("market://details?id=com.evbeto.android.cinema.pro", shadowOf(main).getNextStartedActivity().getDataString());

        ResolveInfo recorder = new ResolveInfo();
        recorder.activityInfo = new android.content.pm.ActivityInfo();
        recorder.activityInfo.packageName = "recorder";
        recorder.activityInfo.name = "Record";
        // An activity is registered for ACTION_VIDEO_CAPTURE, so the second click finds an app to
        // hand off to.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), recorder);
        main.findViewById(R.id.cSwitchToVideo).performClick();
        // Two positive clicks follow, one on each dialog shown in turn; afterwards the
        // always-use-external preference is stored and the video capture intent is started.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(prefs().getBoolean("interaction_always_use_external", false));
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void withRawOnTheOneDeviceACaptureAlsoLeavesADngThatReadsBack() throws Exception {
        // The manufacturer and model are set before start, so the screen sees this device when it
        // decides whether RAW capture is possible.
        ShadowBuild.setManufacturer("OnePlus");
        ShadowBuild.setModel("A0001");
        prefs().edit().putBoolean("raw_capture", true).commit();
        Main main = start();
        CaptureTest.pressShutter(main);
        CaptureTest.develop();
        // RAW files are written off the main thread, so the test waits up to 100 × 50 ms = 5 s for
        // the bridge's pending count to reach zero. The cast assumes the bridge is a
        // RawCaptureController.
        for (int i = 0; i < 100 && ((RawCaptureController) main.cameraBridge).getPendingCount() > 0; i++) {
            Thread.sleep(50);
        }

        // The DNG and the JPEG share the number 0001.
        assertEquals(Arrays.asList("DSC_0001.DNG", "DSC_0001.JPG"), Arrays.asList(saved()));
        TiffImageMetadata dng = (TiffImageMetadata) Sanselan.getMetadata(new File(folder, "DSC_0001.DNG"));
        // The DNG reads back as a TIFF whose image width is 4208.
        assertEquals(4208, dng.findField(TiffConstants.TIFF_TAG_IMAGE_WIDTH).getIntValue());
    }

    @Test
    public void rawTurnedOnInTheSettingsIsOnlyStoredThereAndAppliedOnReturn() throws Exception {
        ShadowBuild.setManufacturer("OnePlus");
        ShadowBuild.setModel("A0001");
        ActivityController<? extends Activity> screen = Host.start();
        // Raw is turned on only in the stored preferences while the screen is stopped; the
        // camera2-raw-capture parameter being 1 after return shows it was applied when the screen
        // came back.
        throughTheSettings(screen, () -> prefs().edit().putBoolean("raw_capture", true).commit());
        assertEquals("1", ((Main) screen.get()).cameraBridge.getParameters().getParameter("camera2-raw-capture"));
    }

    @Test
    public void whereRawIsUnsupportedItIsRefusedWithItsMessageAndNoDngIsLeft() throws Exception {
        prefs().edit().putBoolean("raw_capture", true).commit();
        Main main = start();
        // With the default build, which is not the supported device, the request is refused and
        // returns false, and the refusal message is shown as a toast.
        assertFalse(main.toggleRawCapture(true, true, true));
        assertEquals(main.getString(R.string.this_device_does_not_support_raw_capture), ShadowToast.getTextOfLatestToast());
        CaptureTest.pressShutter(main);
        CaptureTest.develop();
        // Even with the preference on, the capture leaves only the JPEG.
        assertEquals(Arrays.asList("DSC_0001.JPG"), Arrays.asList(saved()));
    }
}
