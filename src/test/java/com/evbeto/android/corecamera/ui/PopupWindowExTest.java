/*
 * Checks that PopupWindowEx hands the back key to its BackPressListener, whose boolean answer
 * decides whether the window is dismissed. The popup is shown over a resumed activity's decor
 * view, and each back press is dispatched as a down and up pair to the popup's root view.
 */
package com.evbeto.android.corecamera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupWindowExTest {

    @Test
    public void backAsksTheListenerAndDismissesWhenItAgrees() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View content = new View(activity);
        PopupWindowEx popup = new PopupWindowEx(content, 100, 100);
        // One-element arrays let the lambda count calls and change its answer, since captured
        // locals must be effectively final.
        int[] asked = new int[1];
        boolean[] agree = {false};
        popup.setBackPressListener(() -> {
            asked[0]++;
            return agree[0];
        });
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Idling runs pending main-looper work so the popup is showing before back is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popup.isShowing());

        // a listener that is still closing keeps the window open
        pressBack(content);
        assertEquals(1, asked[0]);
        assertTrue(popup.isShowing());

        // Once the listener answers true, the same key dismisses the window.
        agree[0] = true;
        pressBack(content);
        assertEquals(2, asked[0]);
        assertFalse(popup.isShowing());
    }

    private static void pressBack(View content) {
        // The root of the content view is the popup window's root, so the key goes to the popup
        // rather than to the activity.
        View root = content.getRootView();
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Sends a full press, down then up, as a hardware key would.
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
