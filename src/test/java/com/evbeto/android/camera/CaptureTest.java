package com.evbeto.android.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.evbeto.android.host.Host;

import java.io.File;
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
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class CaptureTest {

    private final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Runs the main looper and the photo service until the pictures are written. */
    static void develop() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent job = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (job != null) {
                Robolectric.buildIntentService(PhotoDeveloperService.class, job).get().onHandleIntent(job);
            }
        }
    }

    /** Touches the shutter button and lifts the finger, as a user does. */
    static void pressShutter(Main main) {
        View shutter = main.findViewById(R.id.cCapture);
        shutter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shutter.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    private String[] pictures() {
        String[] names = folder.list((dir, name) -> !name.startsWith("."));
        Arrays.sort(names);
        return names;
    }

    @Test
    public void aShutterClickSavesOneJpegWithDateSoftwareAndOrientation() throws Exception {
        Main main = (Main) Host.start().get();
        pressShutter(main);
        develop();

        String[] saved = pictures();
        assertEquals(1, saved.length);
        assertTrue(saved[0].matches("DSC_\\d{4}\\.JPG"));
        JpegImageMetadata exif = (JpegImageMetadata) Sanselan.getMetadata(new File(folder, saved[0]));
        assertNotNull(exif.findEXIFValue(ExifTagConstants.EXIF_TAG_DATE_TIME_ORIGINAL));
        assertTrue(exif.findEXIFValue(ExifTagConstants.EXIF_TAG_SOFTWARE).getStringValue().startsWith("Camera"));
        assertNotNull(exif.findEXIFValue(ExifTagConstants.EXIF_TAG_ORIENTATION));
    }
}
