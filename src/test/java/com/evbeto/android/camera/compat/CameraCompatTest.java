/*
 * Checks how CameraCompat.isLegacyDevice chooses between the legacy camera API and camera2 by
 * changing package features, the "force_v1" default preference, a "compat" Intent extra, a sticky
 * CompatSettings event and the Build model. A device with no camera features starts out legacy
 * unless its model is an exception. The sticky bus is cleared after every test because
 * EventBus.getDefault() is shared across tests, and a leftover CompatSettings would change later
 * results.
 */
package com.evbeto.android.camera.compat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.evbeto.android.corecamera.events.CompatSettings;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class CameraCompatTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Sticky events live on the shared default bus beyond this test instance, so a
        // CompatSettings posted here would otherwise still reach isLegacyDevice in the next test.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Calls add up within a test, so a later call keeps the features set by earlier ones.
     */
    private void features(String... names) {
        for (String name : names) {
            shadowOf(app.getPackageManager()).setSystemFeature(name, true);
        }
    }

    @Test
    public void camera2NeedsAFullLevelOrBothManualCapabilities() {
        // Legacy with no manual capability and still legacy with only one; camera2 is chosen only
        // once both are present.
        assertTrue(CameraCompat.isLegacyDevice(app));
        features("android.hardware.camera.capability.manual_sensor");
        assertTrue(CameraCompat.isLegacyDevice(app));
        features("android.hardware.camera.capability.manual_post_processing");
        assertFalse(CameraCompat.isLegacyDevice(app));
    }

    @Test
    public void nexus6UsesCamera2WithoutTheFeatures() {
        // With no camera features at all, this model string alone is enough for camera2.
        ShadowBuild.setModel("Nexus 6");
        assertFalse(CameraCompat.isLegacyDevice(app));
    }

    @Test
    public void preferenceIntentFrontCameraAndBlacklistedModelsForceTheLegacyApi() {
        // The full hardware level alone gives camera2, which is the baseline each override below
        // must flip.
        features("android.hardware.camera.level.full");
        assertFalse(CameraCompat.isLegacyDevice(app));

        // commit() writes before returning, so the next call sees the value; it is reset to false
        // before the next override so each check isolates one cause.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("force_v1", true).commit();
        assertTrue(CameraCompat.isLegacyDevice(app));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("force_v1", false).commit();

        // The extra travels on the Activity's launch Intent, so the Activity rather than the
        // application is passed in.
        Activity activity = Robolectric.buildActivity(Activity.class,
                new Intent().putExtra("compat", true)).get();
        assertTrue(CameraCompat.isLegacyDevice(activity));

        // A sticky CompatSettings with cameraType 9 forces legacy; it is removed right after so
        // the model checks below run without it.
        CompatSettings front = new CompatSettings();
        front.cameraType = 9;
        EventBus.getDefault().postSticky(front);
        assertTrue(CameraCompat.isLegacyDevice(app));
        EventBus.getDefault().removeAllStickyEvents();

        // Only the exact model string is blocked: a model differing only in its last letter keeps
        // camera2.
        ShadowBuild.setModel("SM-N920C");
        assertTrue(CameraCompat.isLegacyDevice(app));
        ShadowBuild.setModel("SM-N920P");
        assertFalse(CameraCompat.isLegacyDevice(app));
    }
}
