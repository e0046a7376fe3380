/*
 * Checks that InfoDialogBuilder keeps "do not show again" per key. show returns whether a dialog
 * appeared, and confirming with the box ticked suppresses that key. ShadowDialog's record of shown
 * dialogs confirms that a suppressed key builds no dialog while another key still shows one.
 */
package com.evbeto.android.corecamera.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.CheckBox;

import com.evbeto.android.corecamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InfoDialogBuilderTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Each call makes a new builder with the same message and button, so only the key differs
     * between calls.
     */
    private boolean show(String key) {
        return new InfoDialogBuilder(activity, key).setMessage(R.string.manual_focus_information)
                .enableDoNotShowAgain().setPositiveButton(android.R.string.ok, null).show();
    }

    @Test
    public void aKeyTurnedOffInTheDialogShowsNothingAgainWhileOtherKeysStillShow() {
        assertTrue(show("dnsa-manual-focus-information"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.cDoNotShowAgain)).setChecked(true);
        // Confirming with the box ticked is what stores the suppression for this key.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dismissal finish before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        assertFalse(show("dnsa-manual-focus-information"));
        // The count stays at 1, so the suppressed call built no dialog at all.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // A different key is unaffected, and the count reaches 2.
        assertTrue(show("iso-not-supported"));
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }
}
