/*
 * Exercises each settings popup panel against a CameraCapabilities over the emulated camera. The
 * open helper shows a panel on a 100 by 100 button and checks that the circular reveal starts
 * inside that button. Each test sets a value, checks that its option is selected and a neighbour
 * is not, then clicks another option. The click must write the new code into capabilities and call
 * the updater once. setUp posts a sticky ValueHolder on the default EventBus before any panel is
 * built; one test removes it and only checks that opening still succeeds.
 */
package com.evbeto.android.corecamera.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evbeto.android.camera.compat.legacy.LegacyCameraWrapper;
import com.evbeto.android.corecamera.ActionCallback;
import com.evbeto.android.corecamera.CameraCapabilities;
import com.evbeto.android.corecamera.R;
import com.evbeto.android.corecamera.events.ValueHolder;
import com.evbeto.android.corecamera.panels.ImageParametersPanel;
import com.evbeto.android.corecamera.panels.MeteringPanel;
import com.evbeto.android.corecamera.panels.WhiteBalancePanel;
import com.evbeto.android.corecamera.util.RevealBounds;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each panel opens on an anchor, marks the current value, and a click sets the new value and
 * calls the updater.
 */
@RunWith(RobolectricTestRunner.class)
public class PanelsTest {
    private Activity activity;
    private View anchor;
    private CameraCapabilities capabilities;
    /**
     * Counts updater calls; JUnit builds a new instance for each test, so every test starts from
     * 0.
     */
    private int updates;
    private final ActionCallback updater = () -> updates++;

    @Before
    public void setUp() {
        // setup() runs the activity through create, start and resume, so the anchor is attached to
        // a window when panels open.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout layout = new FrameLayout(activity);
        anchor = new Button(activity);
        // The fixed 100 by 100 size bounds the reveal-point check in open.
        layout.addView(anchor, new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(layout);
        // Sticky, so it stays on the bus after posting rather than being delivered once and
        // dropped.
        EventBus.getDefault().postSticky(new ValueHolder());
        capabilities = new CameraCapabilities(activity, LegacyCameraWrapper.wrap(LegacyCameraWrapper.open(0)));
    }

    @Test
    public void flash() {
        // By these assertions, flash code 3 is the Off option, and clicking Auto writes code 0.
        capabilities.setFlashMode(3);
        View view = open(new FlashPanel(activity, capabilities).setUpdater(updater));
        assertHighlighted(view, R.id.cFlashOff, R.id.cFlashAuto);
        view.findViewById(R.id.cFlashAuto).performClick();
        assertEquals(0, capabilities.getFlashMode());
        assertEquals(1, updates);
    }

    @Test
    public void focus() {
        // Focus code 0 selects Auto; Macro writes code 1, the same code CameraCapabilitiesTest
        // maps to "macro".
        capabilities.setFocusMode(0);
        View view = open(new FocusPanel(activity, capabilities).setUpdater(updater));
        assertHighlighted(view, R.id.cFocusModeAuto, R.id.cFocusModeMacro);
        view.findViewById(R.id.cFocusModeMacro).performClick();
        assertEquals(1, capabilities.getFocusMode());
        assertEquals(1, updates);
    }

    @Test
    public void iso() {
        capabilities.setIso(400);
        View view = open(new IsoPanel(activity, capabilities).setUpdater(updater));
        assertHighlighted(view, R.id.cIso400, R.id.cIso800);
        view.findViewById(R.id.cIso800).performClick();
        assertEquals(800, capabilities.getIso());
        assertEquals(1, updates);
    }

    @Test
    public void exposureCompensation() {
        // Opening may already call the updater, so the count is taken after opening, and the
        // increase must add exactly one step.
        capabilities.setExposureCompensation(0, false);
        View view = open(new EvCompensationPanel(activity, capabilities).setUpdater(updater));
        assertEquals("0.0", ((TextView) view.findViewById(R.id.tCurrentEV)).getText().toString());
        int opened = updates;
        view.findViewById(R.id.cIncrease).performClick();
        assertEquals(1, capabilities.getExposureCompensation());
        assertEquals(opened + 1, updates);
    }

    @Test
    public void metering() {
        // Metering code 1 selects Center and Spot writes code 2.
        capabilities.setMeteringMode(1);
        View view = open(new MeteringPanel(activity, capabilities).setUpdater(updater));
        assertHighlighted(view, R.id.cMeteringModeCenter, R.id.cMeteringModeSpot);
        view.findViewById(R.id.cMeteringModeSpot).performClick();
        assertEquals(2, capabilities.getMeteringMode());
        assertEquals(1, updates);
    }

    @Test
    public void whiteBalance() {
        // The "daylight" value selects the Sunny option; Cloudy writes "cloudy-daylight".
        capabilities.setWhiteBalance("daylight");
        View view = open(new WhiteBalancePanel(activity, capabilities).setUpdater(updater));
        assertHighlighted(view, R.id.cWhiteBalanceSunny, R.id.cWhiteBalanceCloudy);
        view.findViewById(R.id.cWhiteBalanceCloudy).performClick();
        assertEquals("cloudy-daylight", capabilities.getWhiteBalance());
        assertEquals(1, updates);
    }

    @Test
    public void imageParameters() {
        // This panel has no updater; the label must show the current contrast 7.
        capabilities.setContrast(7);
        View view = open(new ImageParametersPanel(activity, capabilities));
        assertEquals("7", ((TextView) view.findViewById(R.id.tContrast)).getText().toString());
        ((SeekBar) view.findViewById(R.id.sContrast)).setProgress(3);
        // The seek bar's new progress of 3 is committed through the set button.
        view.findViewById(R.id.cSetImageParameters).performClick();
        assertEquals(3, capabilities.getContrast());
    }

    @Test
    public void aPanelOpensBeforeAnyOrientationIsKnown() {
        // Removing the sticky holder leaves nothing on the bus; the test passes if open does not
        // throw.
        EventBus.getDefault().removeStickyEvent(ValueHolder.class);
        open(new FlashPanel(activity, capabilities).setUpdater(updater));
    }

    /**
     * Opens the panel on the anchor; the circular reveal grows from a point on the anchor.
     */
    private View open(PopupPanel panel) {
        // populate shows the popup; idling the main looper runs any posted show work before
        // isShowing is checked.
        panel.setAnchorView(anchor).populate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(panel.popup.isShowing());
        // cx and cy are relative to the popup content, so both positions on screen are needed to
        // express the point relative to the anchor.
        RevealBounds bounds = panel.computeRevealBounds(R.style.Animations_GrowUp, true);
        int[] anchorAt = new int[2];
        int[] popupAt = new int[2];
        anchor.getLocationOnScreen(anchorAt);
        panel.popup.getContentView().getLocationOnScreen(popupAt);
        // For example, content at screen x 10, cx 40 and the anchor at x 0 give x = 50, inside the
        // anchor's 0 to 99.
        int x = popupAt[0] + bounds.cx - anchorAt[0];
        int y = popupAt[1] + bounds.cy - anchorAt[1];
        assertTrue(x >= 0 && x < anchor.getWidth() && y >= 0 && y < anchor.getHeight());
        // Returned so tests can find the option views by id.
        return panel.panelView;
    }

    /**
     * The selected state is how a panel marks the current value.
     */
    private static void assertHighlighted(View panelView, int current, int other) {
        assertTrue(panelView.findViewById(current).isSelected());
        assertFalse(panelView.findViewById(other).isSelected());
    }
}
