/*
 * Checks CameraCapabilities against Robolectric's emulated legacy camera. Setters must reach the
 * device's CameraParameters, saved settings must load into a newly opened camera, the file counter
 * must wrap, and the storage folder must fall back when a custom folder is missing. Each test
 * opens camera 0 in setUp and releases the current bridge in tearDown. The tests also write keys
 * straight into the application's default SharedPreferences to steer CameraCapabilities into
 * states its setters don't reach.
 */
package com.evbeto.android.corecamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.evbeto.android.camera.compat.CameraBridge;
import com.evbeto.android.camera.compat.CameraParameters;
import com.evbeto.android.camera.compat.legacy.LegacyCameraWrapper;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CameraCapabilitiesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * Not final because savedSettingsLoadBackIntoTheNextCamera swaps in a reopened bridge, which
     * tearDown then releases.
     */
    private CameraBridge bridge;
    private CameraCapabilities capabilities;

    @Before
    public void setUp() {
        bridge = LegacyCameraWrapper.wrap(LegacyCameraWrapper.open(0));
        capabilities = new CameraCapabilities(app, bridge);
    }

    @After
    public void tearDown() {
        bridge.release();
    }

    @Test
    public void modesReachTheCameraParameters() {
        // The integer modes are codes; the assertions below map focus 5 to continuous-picture,
        // flash 4 to torch and metering 2 to a centred area from -50 to 50 on both axes with
        // weight 1000.
        capabilities.setFocusMode(5);
        capabilities.setFlashMode(4);
        capabilities.setWhiteBalance("daylight");
        capabilities.setIso(400);
        capabilities.setMeteringMode(2);
        // A value inside the range returns true; one past getMaxExposureCompensation returns
        // false, and the device keeps 3, as checked below.
        assertTrue(capabilities.setExposureCompensation(3, true));
        assertFalse(capabilities.setExposureCompensation(capabilities.getMaxExposureCompensation() + 1, true));

        // Read from the bridge rather than from capabilities, so each assertion checks what
        // reached the device.
        CameraParameters device = bridge.getParameters();
        assertEquals("continuous-picture", device.getAfMode());
        assertEquals("torch", device.getParameter("flash-mode"));
        assertEquals("daylight", device.getParameter("whitebalance"));
        assertEquals("400", device.getParameter("iso"));
        assertEquals("(-50,-50,50,50,1000)", device.getParameter("metering-areas"));
        assertEquals("3", device.getParameter("exposure-compensation"));

        // an unsupported mode leaves the current one
        capabilities.setWhiteBalance("underwater");
        assertEquals("auto", capabilities.getWhiteBalance());
        capabilities.setFlashMode(1);
        assertEquals(4, capabilities.getFlashMode());
    }

    @Test
    public void savedSettingsLoadBackIntoTheNextCamera() {
        // Each value is saved and the camera released, so the reopened instance can get these
        // values only through what saveSettings stored.
        capabilities.setFocusMode(1);
        capabilities.setFlashMode(0);
        capabilities.setIso(800);
        capabilities.setExposureCompensation(-2, true);
        capabilities.saveSettings();
        bridge.release();

        bridge = LegacyCameraWrapper.wrap(LegacyCameraWrapper.open(0));
        CameraCapabilities reopened = new CameraCapabilities(app, bridge);
        assertEquals(1, reopened.getFocusMode());
        assertEquals(0, reopened.getFlashMode());
        assertEquals(800, reopened.getIso());
        assertEquals(-2, reopened.getExposureCompensation());
        // Focus code 1 must be pushed to the new device as macro, not just held in the getter.
        assertEquals("macro", bridge.getParameters().getAfMode());
    }

    @Test
    public void fileCounterCountsAndWrapsAndCustomNamesAreChecked() {
        // With no counter stored yet, numbering starts at 1.
        assertEquals(1, capabilities.getFileCounter());
        capabilities.incrementFileCounter();
        assertEquals(2, capabilities.getFileCounter());
        // Writing 9999 under the counter's key reaches the top without thousands of increments;
        // the next increment wraps to 1 instead of giving 10000.
        prefs.edit().putInt("file_counter", 9999).commit();
        capabilities.incrementFileCounter();
        assertEquals(1, capabilities.getFileCounter());

        // Letters, an underscore, digits and a hyphen pass; a slash or an empty name fails.
        assertTrue(CameraCapabilities.isValidFileName("Trip_2026-"));
        assertFalse(CameraCapabilities.isValidFileName("a/b"));
        assertFalse(CameraCapabilities.isValidFileName(""));
    }

    @Test
    public void aMissingCustomFolderFallsBackToTheDefaultFolder() throws Exception {
        File dcim = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        File custom = new File(app.getCacheDir(), "photos");
        prefs.edit().putString("storage_location", "2")
                .putString("storage_custom_folder", "file://" + custom.getAbsolutePath()).commit();
        assertEquals(dcim, capabilities.getStorageFolder().getFile());

        // Once the folder exists on disk, the same preferences resolve to it.
        assertTrue(custom.mkdirs());
        assertEquals(custom, capabilities.getStorageFolder().getFile());
        // The remaining count depends on external storage state: positive when mounted, -1 when
        // unmounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(capabilities.getRemainingPictures() > 0);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertEquals(-1, capabilities.getRemainingPictures());

        // The reset returns to DCIM/Camera even though the custom folder now exists.
        capabilities.resetStorageLocation();
        assertEquals(dcim, capabilities.getStorageFolder().getFile());
    }
}
