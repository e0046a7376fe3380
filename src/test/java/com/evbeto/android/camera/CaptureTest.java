/*
 * Robolectric tests that drive the camera screen as a user does and check the files it writes to
 * DCIM/Camera. Each test starts Main through Host, then taps the shutter or clicks through the
 * pickers. Started photo jobs are not run by Robolectric on their own; develop runs the main
 * looper and hands each started PhotoDeveloperService intent to onHandleIntent itself. So a test
 * must call develop, or shoot, after a capture before it counts pictures. Settings are committed
 * to the default preferences before the step that should read them.
 */
package com.evbeto.android.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.evbeto.android.camera.compat.legacy.LegacyCameraWrapper;
import com.evbeto.android.corecamera.CameraCapabilities;
import com.evbeto.android.host.Host;
import com.evbeto.android.host.ShadowHardwareCamera;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.apache.sanselan.Sanselan;
import org.apache.sanselan.formats.jpeg.JpegImageMetadata;
import org.apache.sanselan.formats.tiff.constants.ExifTagConstants;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Every test runs in a landscape 800x480 dp configuration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class CaptureTest {

    /**
     * The folder where the default storage setting is expected to save pictures, and the only one
     * pictures() lists.
     */
    private final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");

    @Before
    public void setUp() {
        // Runs before each test, so external storage reports as mounted and the app can save to
        // it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Runs the main looper and the photo service until the pictures are written. */
    static void develop() {
        // Twenty rounds of 200 ms give 4 s of simulated time. Each round runs at most one started
        // job, synchronously. A job started near the end of the last round is never run.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent job = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (job != null) {
                // Building the service and calling onHandleIntent directly makes the job finish
                // before the loop goes on.
                Robolectric.buildIntentService(PhotoDeveloperService.class, job).get().onHandleIntent(job);
            }
        }
    }

    /** Touches the shutter button and lifts the finger, as a user does. */
    static void pressShutter(Main main) {
        View shutter = main.findViewById(R.id.cCapture);
        // A down at (5, 5) and an up 50 ms later, both inside the button, read as a tap and not as
        // a hold.
        shutter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shutter.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    private String[] pictures() {
        // mkdirs makes list return an empty array rather than null before anything is saved. The
        // filter drops dot files. Sorting gives the name order that the tests compare against.
        folder.mkdirs();
        String[] names = folder.list((dir, name) -> !name.startsWith("."));
        Arrays.sort(names);
        return names;
    }

    private static SharedPreferences.Editor settings() {
        // Callers commit the edit synchronously, so the app sees the value on its next start or
        // shot.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
    }

    private static void shoot(Main main) {
        pressShutter(main);
        develop();
    }

    /** The content of the panel, picker or toolbar that the app showed last. */
    static View shown() {
        // Half a second of simulated time lets the popup be shown before its content is taken from
        // the latest popup window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Sets a number of the intervalometer panel through its picker. */
    private static void pick(View settings, int button, int value) {
        settings.findViewById(button).performClick();
        View picker = shown();
        // Each cUp1 click raises the picker by one, so value clicks add value to whatever the
        // picker starts at before OK confirms it.
        for (int i = 0; i < value; i++) {
            picker.findViewById(R.id.cUp1).performClick();
        }
        picker.findViewById(R.id.cNumberPickerOK).performClick();
    }

    @Test
    public void aShutterClickSavesOneJpegWithDateSoftwareAndOrientation() throws Exception {
        Main main = (Main) Host.start().get();
        pressShutter(main);
        develop();

        String[] saved = pictures();
        assertEquals(1, saved.length);
        // The single file gets the default DSC_ prefix, four digits and an upper-case .JPG.
        assertTrue(saved[0].matches("DSC_\\d{4}\\.JPG"));
        JpegImageMetadata exif = (JpegImageMetadata) Sanselan.getMetadata(new File(folder, saved[0]));
        assertNotNull(exif.findEXIFValue(ExifTagConstants.EXIF_TAG_DATE_TIME_ORIGINAL));
        // The EXIF must carry an original date, a Software value starting with "Camera" and an
        // orientation.
        assertTrue(exif.findEXIFValue(ExifTagConstants.EXIF_TAG_SOFTWARE).getStringValue().startsWith("Camera"));
        assertNotNull(exif.findEXIFValue(ExifTagConstants.EXIF_TAG_ORIENTATION));
    }

    @Test
    public void aJobFileThatCannotBeReadEndsItsJobWithoutAPicture() throws Exception {
        Main main = (Main) Host.start().get();
        pressShutter(main);
        Intent job = null;
        // Waits until the job is started but does not run it, so its job file can be spoiled
        // first. If no job starts within 20 rounds, job stays null and the next line throws.
        for (int i = 0; i < 20 && job == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            job = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        File jobFile = new File(job.getStringExtra("jobFilename"));
        // The job file is cut to its first 100 bytes, so the service cannot read it.
        Files.write(jobFile.toPath(), Arrays.copyOf(Files.readAllBytes(jobFile.toPath()), 100));
        Robolectric.buildIntentService(PhotoDeveloperService.class, job).get().onHandleIntent(job);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pictures().length);
        // A failed job must still be counted as done, and its job file removed.
        assertEquals(0, main.jobSubmitter.getPendingCount());
        assertFalse(jobFile.exists());
    }

    @Test
    public void namingSchemesCountOnAcrossShotsAndPngDecodes() throws Exception {
        Main main = (Main) Host.start().get();
        // Scheme "2" names the next two shots IMG_0001 and IMG_0002. Scheme "-1" uses the custom
        // pattern TRIP and gives 0003. Scheme "3" with file format "1" gives PICT0004 as a PNG
        // plus an XMP sidecar. The counter runs on across schemes.
        settings().putString("file_naming_scheme", "2").commit();
        shoot(main);
        shoot(main);
        settings().putString("file_naming_scheme", "-1").putString("custom_filename_patterns", "TRIP").commit();
        shoot(main);
        settings().putString("file_naming_scheme", "3").putString("file_format", "1").commit();
        shoot(main);
        // The list is in name order, which is why TRIP0003 comes last.
        assertEquals(Arrays.asList("IMG_0001.JPG", "IMG_0002.JPG", "PICT0004.PNG", "PICT0004.XMP", "TRIP0003.JPG"), Arrays.asList(pictures()));
        assertEquals(1600, BitmapFactory.decodeStream(new FileInputStream(new File(folder, "PICT0004.PNG"))).getWidth());

        // Date names: a second shot in the same second gets a suffix instead of the same name.
        settings().putString("file_naming_scheme", "-2").putString("file_format", "0").commit();
        shoot(main);
        shoot(main);
        String[] saved = pictures();
        // Names starting with digits sort before the letter names, so saved[0] and saved[1] are
        // the two date names. The second may or may not carry _0001, depending on whether both
        // shots fell in the same second. Five earlier files plus these two make seven.
        assertTrue(saved[0].matches("\\d{8}_\\d{6}\\.JPG") && saved[1].matches("\\d{8}_\\d{6}(_0001)?\\.JPG"));
        assertEquals(7, saved.length);
    }

    @Test
    public void thePngShotsXmpSidecarNamesTheExifFieldsWithTheirValues() throws Exception {
        // Committed before the start, so the first shot is a PNG, which comes with the XMP sidecar
        // read below.
        settings().putString("file_format", "1").commit();
        shoot((Main) Host.start().get());

        String xmp = new String(Files.readAllBytes(new File(folder, "DSC_0001.XMP").toPath()), StandardCharsets.UTF_8);
        // Each field is written with its value, and the exposure time carries its decimal in
        // brackets.
        assertTrue(xmp, xmp.contains("<exif:ExposureTime>1/60 (0.017)</exif:ExposureTime>") && xmp.contains("<exif:FNumber>2</exif:FNumber>")
                && xmp.contains("<exif:ISOSpeedRatings>100</exif:ISOSpeedRatings>"));
    }

    @Test
    public void anImageCaptureRequestWritesToItsOutputOrReturnsTheImageWithOk() throws Exception {
        Uri output = Uri.parse("content://com.example.notes/photos/1");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // The shadow resolver hands the app this stream for the output URI, so the written JPEG
        // can be read back.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(output, written);
        Intent request = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                .setClassName(RuntimeEnvironment.getApplication(), "com.evbeto.android.camera.prp.Main");
        Main main = (Main) Host.start(request).get();
        shoot(main);

        // With EXTRA_OUTPUT the screen finishes with RESULT_OK and the output URI as data. The
        // JPEG goes only to that stream, so DCIM/Camera stays empty.
        assertTrue(main.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(main).getResultCode());
        assertEquals(output, shadowOf(main).getResultIntent().getData());
        byte[] jpeg = written.toByteArray();
        assertEquals(1600, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
        assertEquals(0, pictures().length);

        // Without an output the photo is saved as usual and a small copy goes back in the result.
        request.removeExtra(MediaStore.EXTRA_OUTPUT);
        // The same request without EXTRA_OUTPUT saves one file as usual and puts a bitmap in the
        // "data" extra.
        main = (Main) Host.start(request).get();
        shoot(main);
        assertEquals(Activity.RESULT_OK, shadowOf(main).getResultCode());
        assertNotNull(shadowOf(main).getResultIntent().getParcelableExtra("data"));
        assertEquals(1, pictures().length);
    }

    @Test
    public void aFailedFocusTakesNoPhotoUntilTheUserAllowsIt() throws Exception {
        Main main = (Main) Host.start().get();
        // Makes the simulated camera report a failed focus, so the first shot saves nothing and
        // shows the focus-failure dialog.
        ShadowHardwareCamera.setFocusSucceeds(false);
        shoot(main);
        assertEquals(0, pictures().length);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.photo_not_taken_focus_failure_message),
                ((TextView) dialog.findViewById(R.id.tMessage)).getText().toString());
        // Accepting the dialog lets the next shot be taken despite the failed focus.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shoot(main);
        assertEquals(1, pictures().length);
    }

    @Test
    public void aFolderThatCannotBeWrittenRevertsToTheDefaultFolder() throws Exception {
        // Its marker file can't be written, because a folder of that name is in the way.
        File custom = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "locked");
        new File(custom, ".camerafv5").mkdirs();
        // Storage location "2" selects the custom folder, given as a file URI.
        settings().putString("storage_location", "2").putString("storage_custom_folder", Uri.fromFile(custom).toString()).commit();
        Main main = (Main) Host.start().get();
        shoot(main);

        assertEquals(main.getString(R.string.the_selected_storage_folder_is_not_writable_reverting_to_default_storage_folder),
                ShadowToast.getTextOfLatestToast());
        // After the failed write, the setting is switched back to "1", the default folder, and the
        // picture is saved there.
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(main).getString("storage_location", null));
        assertEquals(1, pictures().length);
    }

    @Test
    public void theGalleryButtonOpensTheLastPhotoOrSaysThatNoViewerIsThere() throws Exception {
        Main main = (Main) Host.start().get();
        shoot(main);
        main.findViewById(R.id.cGallery).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The view intent carries the file URI of the only saved picture.
        assertEquals(Uri.fromFile(new File(folder, pictures()[0])), view.getData());

        // With activity checking on, an intent that no activity resolves is not started, so the
        // second click shows the no-viewer dialog instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.findViewById(R.id.cGallery).performClick();
        assertEquals(main.getString(R.string.no_image_viewer_found_message),
                ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tMessage)).getText().toString());
    }

    @Test
    public void theSwitchBoxShowsAndATouchReopensTheAppOnTheFrontThenTheBackCamera() throws Exception {
        Main main = (Main) Host.start().get();
        // The first pass expects the front camera, id 1; the second expects the back camera, id 0.
        // After two passes the pictures number 1 and then 2, that is 2 - camera.
        for (int camera : new int[] {1, 0}) {
            View overlay = main.getSwitchEffectOverlay();
            assertTrue(overlay.isShown());
            // The touch lands 32 dp in from the overlay's right edge and 32 dp down from its top.
            float x = overlay.getWidth() - 32 * main.getResources().getDisplayMetrics().density;
            float y = 32 * main.getResources().getDisplayMetrics().density;
            overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            overlay.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
            assertTrue(main.isFinishing());
            // The app reopens from the intent it started when it finished.
            main = (Main) Host.start(shadowOf(main).getNextStartedActivity()).get();
            assertEquals(camera, LegacyCameraWrapper.getCameraId());
            shoot(main);
            assertEquals(2 - camera, pictures().length);
        }
    }

    @Test
    public void anIntervalometerOfTwoShotsAtOneSecondLeavesTwoPicturesAndStopEndsItEarly() throws Exception {
        Main main = (Main) Host.start().get();
        main.findViewById(R.id.cShootingMode).performClick();
        shown().findViewById(R.id.cShootingModeIntervalometer).performClick();
        View settings = shown();
        // One second between shots and two shots in all. Two shots fit well inside the 4 s that
        // develop simulates.
        pick(settings, R.id.cSetSecondsBetweenShots, 1);
        pick(settings, R.id.cSetTotalShots, 2);
        settings.findViewById(R.id.cIntervalometerStartNow).performClick();
        develop();
        assertEquals(2, pictures().length);

        main.findViewById(R.id.cShootingMode).performClick();
        shown().findViewById(R.id.cShootingModeIntervalometer).performClick();
        // Started again with the panel's current values and stopped at once. Only one more picture
        // is expected, three in all, and the intervalometer must no longer be running.
        shown().findViewById(R.id.cIntervalometerStartNow).performClick();
        shown().findViewById(R.id.cIntervalometerStop).performClick();
        develop();
        assertEquals(3, pictures().length);
        assertFalse(main.capabilities.getIntervalometer().isRunning());
    }

    @Test
    public void theSelfTimerDelaysTheShot() throws Exception {
        Main main = (Main) Host.start().get();
        main.findViewById(R.id.cShootingMode).performClick();
        shown().findViewById(R.id.cShootingModeSelfTimer).performClick();
        // After the tap, 1.5 s passes without any job being started. Only develop's later rounds
        // bring the single picture.
        shown().findViewById(R.id.cSelftimer2).performClick();
        pressShutter(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
        develop();
        assertEquals(1, pictures().length);
    }

    /**
     * Starts a one-second long exposure and gives it three frames, each into the next buffer that the
     * app queued, as a device does; returns the device.
     */
    private static ShadowCamera longExposure(Main main) throws Exception {
        main.findViewById(R.id.cMode).performClick();
        shown().findViewById(R.id.cProgramShutterPriority).performClick();
        // One-second shutter priority makes the next tap start a long exposure built from preview
        // frames.
        shown().findViewById(R.id.cExposureOneSecond).performClick();
        pressShutter(main);
        // 100 ms lets the app open the exposure and queue its callback buffers before frames are
        // fed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        Field camera = LegacyCameraWrapper.class.getDeclaredField("camera");
        camera.setAccessible(true);
        // Reads the private camera field of the bridge through LegacyCameraWrapper, so this works
        // only while the bridge is that wrapper.
        ShadowCamera device = shadowOf((android.hardware.Camera) camera.get(main.cameraBridge));
        for (int i = 0; i < 3; i++) {
            byte[] buffer = device.getAddedCallbackBuffers().get(i);
            // Each frame is a flat mid-grey buffer. The i-th frame goes into the i-th buffer
            // queued, in the order a device fills them.
            Arrays.fill(buffer, (byte) 128);
            device.invokePreviewCallback(buffer);
        }
        return device;
    }

    @Test
    public void aLongExposureTakesFramesIntoTheBuffersItHandsBackAndSavesOneJpeg() throws Exception {
        Main main = (Main) Host.start().get();
        ShadowCamera device = longExposure(main);
        develop();
        // The buffer of the last frame came back too; a frame after the exposure goes nowhere.
        device.invokePreviewCallback(device.getAddedCallbackBuffers().get(3));
        String[] saved = pictures();
        assertEquals(1, saved.length);
        // The long exposure is saved at the preview resolution's width, not at the still
        // picture's.
        assertEquals(CameraCapabilities.getCurrentPreviewResolution().width,
                BitmapFactory.decodeStream(new FileInputStream(new File(folder, saved[0]))).getWidth());
    }

    @Test
    public void aLongExposureAfterAShotSavesUnderANewName() throws Exception {
        Main main = (Main) Host.start().get();
        shoot(main);
        longExposure(main);
        develop();
        // The counter goes on from the earlier shot, so the long exposure does not reuse DSC_0001.
        assertEquals(Arrays.asList("DSC_0001.JPG", "DSC_0002.JPG"), Arrays.asList(pictures()));
    }

    @Test
    public void aBracketTakesEachShotAtItsOwnCompensationAndThenRestoresTheUsersOne() throws Exception {
        Main main = (Main) Host.start().get();
        main.findViewById(R.id.cShootingMode).performClick();
        shown().findViewById(R.id.cShootingModeBracketing).performClick();
        View bracket = shown();
        // Two increases raise the number of shots, and the single stops increase sets the step.
        // One tap then yields three pictures.
        bracket.findViewById(R.id.cIncreaseNumShots).performClick();
        bracket.findViewById(R.id.cIncreaseNumShots).performClick();
        bracket.findViewById(R.id.cIncreaseBrkStops).performClick();
        shoot(main);
        String[] saved = pictures();
        double[] bias = new double[saved.length];
        for (int i = 0; i < saved.length; i++) {
            bias[i] = ((JpegImageMetadata) Sanselan.getMetadata(new File(folder, saved[i])))
                    .findEXIFValue(ExifTagConstants.EXIF_TAG_EXPOSURE_COMPENSATION).getDoubleValue();
        }
        // In file name order, which is shot order, the biases are 0, then -1.33, then +1.33.
        assertArrayEquals(new double[] {0, -1.33, 1.33}, bias, 0.01);
        // The user's compensation of 0 is back on the camera once the bracket is done.
        assertEquals("0", main.cameraBridge.getParameters().getParameter("exposure-compensation"));
    }

    @Test
    public void aZoomSequenceTakesAShotAtEachStepAndLeavesTheCameraAtTheFormerZoom() throws Exception {
        settings().putBoolean("zoom_sequence", true).commit();
        Main main = (Main) Host.start().get();
        shoot(main);
        // One tap with the zoom sequence on yields four pictures, and the zoom parameter returns
        // to "0".
        assertEquals(4, pictures().length);
        assertEquals("0", main.cameraBridge.getParameters().getParameter("zoom"));
    }

    @Test
    public void aCaptureWithReviewSecondsOpensTheReviewScreenOnTheNewPhoto() throws Exception {
        settings().putString("review_seconds", "2").commit();
        Main main = (Main) Host.start().get();
        shoot(main);
        Intent review = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReviewDialog.class.getName(), review.getComponent().getClassName());
        // The review screen receives the new photo's file URI as a string in the "path" extra.
        assertEquals(Uri.fromFile(new File(folder, pictures()[0])).toString(), review.getStringExtra("path"));
        ReviewDialog dialog = Robolectric.buildActivity(ReviewDialog.class, review).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The view's source width of 1600 shows that the saved photo was loaded in full.
        assertEquals(1600, ((SubsamplingScaleImageView) dialog.findViewById(R.id.pvPhotoView)).getSWidth());
    }
}
