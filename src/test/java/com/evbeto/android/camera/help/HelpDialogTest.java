/*
 * Launches HelpDialog and taps its next control through every page of the ViewPager, expecting
 * seven pages, then closes it. The main looper is idled after each tap so the page change is
 * applied before getCurrentItem is read.
 */
package com.evbeto.android.camera.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evbeto.android.camera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpDialogTest {

    @Test
    public void nextPagesThroughTheHelpAndCloseEndsIt() {
        HelpDialog help = Robolectric.setupActivity(HelpDialog.class);
        ViewPager pager = (ViewPager) help.findViewById(R.id.pager);
        View next = help.findViewById(R.id.cNextIntro);
        int pages = pager.getAdapter().getCount();
        assertEquals(7, pages);

        for (int page = 1; page < pages; page++) {
            next.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, pager.getCurrentItem());
        }
        // On the last page, index 6, reached after six taps, the next control is hidden.
        assertEquals(View.GONE, next.getVisibility());

        help.findViewById(R.id.cCloseIntro).performClick();
        // Close finishes the activity.
        assertTrue(help.isFinishing());
    }
}
