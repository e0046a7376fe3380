/*
 * Each test first marks external storage as mounted and starts Main. It then walks from the
 * settings button to the self test row on the fourth tab and types a code into the prompt that
 * Main shows. Results are read from the message of the latest alert dialog. An unknown code must
 * give the no-such-test message, while the code ev must run until the finished message and leave
 * one JPG per zoom step in the storage folder.
 */
package com.evbeto.android.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.evbeto.android.corecamera.CameraCapabilities;

import java.time.Duration;

import com.evbeto.android.host.Host;

import android.os.Environment;
import org.robolectric.shadows.ShadowEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Self test in the settings: Main asks for a code and runs the test that it names.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfTestTest {
    /**
     * Set by typeSelfTestCode, so tests read it only after calling that method.
     */
    private Main main;

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String latestMessage() {
        // Reads whichever alert dialog was shown last, so it follows the prompt and every later
        // result dialog alike.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Clicks Self test on the About tab of the settings that the settings button opens, and types
     * the code into the dialog that Main opens.
     */
    private void typeSelfTestCode(String code) throws Exception {
        // Storage is marked mounted before Main starts, so Main sees writable external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        main = (Main) Host.start().get();
        main.findViewById(R.id.cPreferences).performClick();
        // The settings activity is built from the intent Main recorded, since the click itself
        // starts nothing in Robolectric.
        Activity settings = Host.start(shadowOf(main).getNextStartedActivity()).get();
        ((ViewGroup) settings.findViewById(R.id.lPreferenceTabs)).getChildAt(3).performClick();
        // Runs the tasks that are already due, so the tab's preference list is filled before it is
        // read.
        idle(0);
        ListView list = ((PreferenceActivity) settings).getListView();
        // Scans every adapter row for the key self_test and clicks it wherever the tab places it.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Preference && "self_test".equals(((Preference) item).getKey())) {
                list.performItemClick(null, i, i);
            }
        }
        // Clicking self test must close the settings; 100 ms of idling then lets Main show the
        // code prompt.
        assertTrue(settings.isFinishing());
        idle(100);

        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(prompt).getView()).setText(code);
        // The positive button submits the typed code.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    @Test
    public void anUnknownCodeSaysSo() throws Exception {
        typeSelfTestCode("focus");

        assertEquals(main.getString(R.string.the_test_code_does_not_belong_to_any_test), latestMessage());
    }

    @Test
    public void theZoomSweepTakesOnePicturePerZoomStepAndEnds() throws Exception {
        typeSelfTestCode("ev");

        String finished = main.getString(R.string.the_test_has_finished);
        // Waits at most 60 s of wall time, idling the looper 100 ms and sleeping 100 ms each turn,
        // because the sweep needs both looper time and real time.
        long end = System.currentTimeMillis() + 60000;
        while (!finished.equals(latestMessage()) && System.currentTimeMillis() < end) {
            idle(100);
            Thread.sleep(100);
        }
        assertEquals(finished, latestMessage());
        CaptureTest.develop();
        // There is one photo per zoom level from 0 to getMaxZoom, hence max + 1; only names ending
        // in .JPG are counted.
        assertEquals(CameraCapabilities.getMaxZoom() + 1,
                main.getCapabilities().getStorageFolder().getFile().list((dir, name) -> name.endsWith(".JPG")).length);
    }
}
