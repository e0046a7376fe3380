/*
 * Robolectric tests that launch the camera screen through Host.start in an 800x480 landscape
 * configuration and check what a user meets first. They cover a running preview with enabled
 * controls, and controls that turn together when the device turns. They also cover an orientation
 * sensor listener held only while the activity is resumed, a long press that puts ISO back to
 * auto, and a back key that exits at once or only on a second press once the double-back
 * preference is set.
 */
package com.evbeto.android.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;

import com.evbeto.android.host.Host;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class MainStartTest {

    /**
     * Host.start gives an activity controller; get() returns the started activity, cast to Main
     * because the tests read its fields directly.
     */
    private static Main start() throws Exception {
        return (Main) Host.start().get();
    }

    @Test
    public void launcherStartsToARunningPreviewWithItsControls() throws Exception {
        Main main = start();
        // The launched activity is a class in the prp subpackage that is still a Main, so the cast
        // in start works while the concrete class name differs.
        assertEquals("com.evbeto.android.camera.prp.Main", main.getClass().getName());
        assertTrue(main.previewRunning);
        assertTrue(main.cameraBridge.isPreviewing());
        assertTrue(main.captureLock.isEnabled());
        assertTrue(main.findViewById(R.id.cCapture).isEnabled());
        assertTrue(main.findViewById(R.id.cISO).isEnabled());
    }

    @Test
    public void turningTheDeviceTurnsTheControls() throws Exception {
        Main main = start();
        View capture = main.findViewById(R.id.cCapture);
        // Orientation changes are fed by hand through a listener bound to main rather than through
        // sensor events.
        OrientationListener listener = new OrientationListener(main, main);
        listener.onOrientationChanged(90);
        // Idling the main looper for a second lets any rotation animation settle before the
        // rotation is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        float held = capture.getRotation();
        listener.onOrientationChanged(270);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 90 and 270 degrees are opposite turns, so the rotation must change, and the ISO control
        // must end at the same angle as the capture button.
        assertNotEquals(held, capture.getRotation(), 0.01f);
        assertEquals(capture.getRotation(), main.findViewById(R.id.cISO).getRotation(), 0.01f);
    }

    @Test
    public void theOrientationSensorIsHeardOnlyWhileTheScreenRuns() throws Exception {
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        // Robolectric's sensor manager starts with no sensors, so an accelerometer is added before
        // the activity starts.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ActivityController<? extends Activity> camera = Host.start();
        assertEquals(1, shadowOf(sensors).getListeners().size());
        // pause then stop must drop the listener; restart then resume must register it again,
        // giving one listener, not two.
        camera.pause().stop();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        camera.restart().resume();
        assertEquals(1, shadowOf(sensors).getListeners().size());
    }

    @Test
    public void aLongPressResetsTheSetting() throws Exception {
        Main main = start();
        // A non-default ISO is set first so the reset has something to undo; afterwards
        // capabilities report -1 and the camera parameter reads auto.
        main.capabilities.setIso(400);
        main.findViewById(R.id.cISO).performLongClick();
        assertEquals(-1, main.capabilities.getIso());
        assertEquals("auto", main.cameraBridge.getParameters().getParameter("iso"));
    }

    @Test
    public void backClosesAtOnceOrOnTheSecondPressWhenDoubleBackIsOn() throws Exception {
        Main main = start();
        // Without the preference, the first back press already finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());

        // commit writes synchronously, so the fresh Main started next reads the flag.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("double_back_key_exit", true).commit();
        main = start();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        // With the flag on, the first press only shows the toast, and the second one finishes.
        assertEquals(main.getString(R.string.double_back_key_message), ShadowToast.getTextOfLatestToast());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
