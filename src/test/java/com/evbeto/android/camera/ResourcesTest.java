/*
 * Checks that resources named through this app's R resolve at runtime: a formatted string, the
 * type of a loaded animation and a colour value. It also checks that entries reached through
 * corecamera's R class carry the expected entry names in the same resource table.
 */
package com.evbeto.android.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void pinnedIdsResolveInTheCompiledTable() {
        Context context = RuntimeEnvironment.getApplication();
        Resources resources = context.getResources();
        // The format string takes two arguments, filled here as maker and model.
        assertEquals("Camera parameters of Acme X1",
                context.getString(R.string.camera_parameters_of, "Acme", "X1"));
        assertTrue(AnimationUtils.loadAnimation(context, R.anim.fade_in) instanceof AlphaAnimation);
        // The colour is ARGB: alpha 0x99 over black.
        assertEquals(0x99000000, resources.getColor(R.color.translucent_black, null));
        // corecamera's R names the same table entries
        assertEquals("Animations_GrowRight",
                resources.getResourceEntryName(com.evbeto.android.corecamera.R.style.Animations_GrowRight));
        assertEquals("double_back_key_message",
                resources.getResourceEntryName(com.evbeto.android.corecamera.R.string.double_back_key_message));
    }
}
