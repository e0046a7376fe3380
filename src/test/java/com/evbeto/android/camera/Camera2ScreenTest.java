/*
 * Robolectric tests of the launcher camera screen on a simulated camera2 device of the full
 * hardware level. Each test calls start to register the camera and launch the app, clicks through
 * the mode or focus pickers via CaptureTest.shown, and then reads the preview request the bridge
 * is repeating. The request is read from the bridge's private field "repeating" by reflection, so
 * the checks see exactly what the device was last asked to repeat.
 */
package com.evbeto.android.camera;

import static android.hardware.camera2.CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE;
import static android.hardware.camera2.CaptureRequest.CONTROL_AE_MODE;
import static android.hardware.camera2.CaptureRequest.CONTROL_AE_MODE_OFF;
import static android.hardware.camera2.CaptureRequest.CONTROL_AE_MODE_ON;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Range;
import android.view.MotionEvent;
import android.view.View;

import com.evbeto.android.camera.camera2.params.Camera2ParametersTest;
import com.evbeto.android.host.Host;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The camera screen started from the launcher on a camera2 device with manual sensor controls. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class Camera2ScreenTest {

    /** Starts the app on a full-level camera2 device with shutter speeds from 1/10000 s to 30 s. */
    private static Main start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Declaring the full hardware level is what makes the manual sensor controls available to
        // the app.
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.camera.level.full", true);
        CameraCharacteristics c = Camera2ParametersTest.characteristics();
        // The range is in nanoseconds: 100000 ns is 1/10000 s and 30000000000 ns is 30 s.
        shadowOf(c).set(SENSOR_INFO_EXPOSURE_TIME_RANGE, new Range<>(100000L, 30000000000L));
        // The camera has to be registered under id "0" before Host.start, so the app finds it when
        // it opens.
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", c);
        return (Main) Host.start().get();
    }

    /** A value of the preview request that the device repeats now. */
    private static <T> T repeating(Main main, CaptureRequest.Key<T> key) throws Exception {
        // The field is looked up on the bridge's runtime class. If that class has no "repeating"
        // field, the test fails with NoSuchFieldException.
        Field repeating = main.cameraBridge.getClass().getDeclaredField("repeating");
        repeating.setAccessible(true);
        return ((CaptureRequest) repeating.get(main.cameraBridge)).get(key);
    }

    @Test
    public void autoAfterAManualShutterSpeedTurnsAutoExposureBackOn() throws Exception {
        Main main = start();
        // The mode picker leads to shutter priority, and choosing the shortest exposure makes the
        // speed manual, which should switch auto exposure off.
        main.findViewById(R.id.cMode).performClick();
        CaptureTest.shown().findViewById(R.id.cProgramShutterPriority).performClick();
        CaptureTest.shown().findViewById(R.id.cExposureShortest).performClick();
        assertEquals(CONTROL_AE_MODE_OFF, (int) repeating(main, CONTROL_AE_MODE));
        main.findViewById(R.id.cMode).performClick();
        // Choosing auto in the same picker has to switch auto exposure back on in the repeating
        // request.
        CaptureTest.shown().findViewById(R.id.cExposureAuto).performClick();
        assertEquals(CONTROL_AE_MODE_ON, (int) repeating(main, CONTROL_AE_MODE));
    }

    @Test
    public void manualFocusShowsTheTrackWhoseDragSetsTheLensDistance() throws Exception {
        Main main = start();
        main.findViewById(R.id.cFocusMode).performClick();
        CaptureTest.shown().findViewById(R.id.cFocusModeManual).performClick();
        View track = main.findViewById(R.id.fdFocusDistanceDisplay);
        // Pending main-looper work has to run before the track's visibility and width are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, track.getVisibility());
        // The finger goes down at 3/4 of the width and moves to 1/4. The lens distance is checked
        // only after the move. Both events keep y at 10, inside the track.
        track.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, track.getWidth() * 0.75f, 10, 0));
        track.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, track.getWidth() * 0.25f, 10, 0));
        // A quarter of the way from near to far: 3/4 of the lens's 10 diopters.
        assertEquals(CaptureRequest.CONTROL_AF_MODE_OFF, (int) repeating(main, CaptureRequest.CONTROL_AF_MODE));
        assertEquals(7.5f, repeating(main, CaptureRequest.LENS_FOCUS_DISTANCE), 0.01f);
    }
}
