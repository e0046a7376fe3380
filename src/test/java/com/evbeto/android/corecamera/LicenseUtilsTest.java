/*
 * Checks that LicenseUtils.isLiteVersion decides by the context's package name: only the lite
 * package name counts, and the Robolectric application's own name does not.
 */
package com.evbeto.android.corecamera;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LicenseUtilsTest {

    /**
     * Overrides only getPackageName, so every other context call still goes to the Robolectric
     * application.
     */
    private static Context withPackage(String packageName) {
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return packageName;
            }
        };
    }

    @Test
    public void onlyALitePackageIsTheLiteVersion() {
        assertTrue(LicenseUtils.isLiteVersion(withPackage("com.evbeto.android.camera.lite")));
        assertFalse(LicenseUtils.isLiteVersion(withPackage("com.evbeto.android.camera.prp")));
        assertFalse(LicenseUtils.isLiteVersion(RuntimeEnvironment.getApplication()));
    }
}
