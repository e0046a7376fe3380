/*
 * Drives the program-mode, exposure, shooting-mode, bracketing and intervalometer popups the way a
 * user taps them. It checks what they write into CameraCapabilities and, for camera2, into the
 * still-capture request the bridge would build. Each test opens either the legacy camera or a
 * camera2 camera with manual controls, then shows a panel anchored on a button and reads the
 * newest popup's content after the main looper has run. A Screen subscriber on the default
 * EventBus records CameraEvent types, and the shooting-mode listener records states, so tests can
 * see what the panels ask of the camera screen. The last two tests run the intervalometer counter
 * and long-exposure stacking directly.
 */
package com.evbeto.android.camera.dialogs;

import static android.hardware.camera2.CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES;
import static android.hardware.camera2.CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES;
import static android.hardware.camera2.CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Looper;
import android.util.Range;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbeto.android.camera.R;
import com.evbeto.android.camera.camera2.params.Camera2Parameters;
import com.evbeto.android.camera.camera2.params.Camera2ParametersTest;
import com.evbeto.android.camera.compat.CameraBridge;
import com.evbeto.android.camera.compat.camera2.Camera2Factory;
import com.evbeto.android.camera.compat.legacy.LegacyCameraWrapper;
import com.evbeto.android.camera.exposure.ExposureController;
import com.evbeto.android.corecamera.CameraCapabilities;
import com.evbeto.android.corecamera.RepeatCounter;
import com.evbeto.android.corecamera.StopsDisplay;
import com.evbeto.android.corecamera.events.CameraEvent;
import com.evbeto.android.corecamera.events.ValueHolder;

import de.greenrobot.event.EventBus;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The program and shooting mode panels set their modes on CameraCapabilities and the device, and
 * what the shooting modes start runs as far as it goes without the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ModesTest {
    private Activity activity;
    private View anchor;
    private CameraBridge bridge;
    private CameraCapabilities capabilities;
    /**
     * Counts callbacks from the program and exposure panels; only a lower bound is ever asserted.
     */
    private int actions;
    /**
     * States passed to the shooting-mode listener, in the order reported.
     */
    private final List<Integer> states = new ArrayList<>();
    /**
     * CameraEvent types seen by the Screen subscriber, in the order posted.
     */
    private final List<Integer> events = new ArrayList<>();

    /** Receives the panels' start and stop events as the camera screen does. */
    public final class Screen {
        /**
         * This EventBus finds subscriber methods by the name onEvent on a public class, so the
         * name and visibility must stay as they are.
         */
        public void onEvent(CameraEvent event) {
            events.add(event.type);
        }
    }

    private final Screen screen = new Screen();

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, giving the popups a live
        // window to attach to.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout layout = new FrameLayout(activity);
        anchor = new Button(activity);
        // A fixed 100 x 100 size gives the anchor real bounds once the layout is set as content.
        layout.addView(anchor, new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(layout);
        // Posted sticky so any subscriber that registers later, such as a panel built in a test,
        // still receives it.
        EventBus.getDefault().postSticky(new ValueHolder());
        EventBus.getDefault().register(screen);
    }

    @After
    public void tearDown() {
        // The default bus outlives each test, so the Screen must be unregistered or it would keep
        // collecting events; every test opens a camera, so bridge is set here.
        EventBus.getDefault().unregister(screen);
        bridge.release();
    }

    /** The host's legacy camera: no manual shutter speeds, one fixed aperture. */
    private void openLegacy() {
        // Opens legacy camera 0 and builds the capabilities over it.
        bridge = LegacyCameraWrapper.wrap(LegacyCameraWrapper.open(0));
        capabilities = new CameraCapabilities(activity, bridge);
    }

    /** A camera2 camera with manual shutter speeds (1/10000 s to 30 s), f/1.8 and f/2.4, and stabilization. */
    private void openManual() {
        CameraCharacteristics c = Camera2ParametersTest.characteristics();
        // Times are in nanoseconds: 100000 ns is 1/10000 s and 30000000000 ns is 30 s, overriding
        // the shared test characteristics.
        shadowOf(c).set(SENSOR_INFO_EXPOSURE_TIME_RANGE, new Range<>(100000L, 30000000000L));
        shadowOf(c).set(LENS_INFO_AVAILABLE_APERTURES, new float[] {1.8f, 2.4f});
        // 0 and 1 are the camera2 video stabilization modes off and on.
        shadowOf(c).set(CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES, new int[] {0, 1});
        // The camera must be registered with the shadow CameraManager before createBridge looks it
        // up.
        shadowOf(activity.getSystemService(CameraManager.class)).addCamera("0", c);
        bridge = Camera2Factory.createBridge(activity, 0);
        capabilities = new CameraCapabilities(activity, bridge);
    }

    private <T> T still(CaptureRequest.Key<T> key) {
        // Builds a fresh still-capture request from the current parameters and reads one key, so
        // asserts see what a shot would use; the cast holds only after openManual.
        return ((Camera2Parameters) bridge.getParameters()).buildRequest(CameraDevice.TEMPLATE_STILL_CAPTURE).get(key);
    }

    /** The content of the popup shown last, once the main looper ran. */
    private View shown() {
        // Advancing the clock half a second lets work posted with a short delay run before the
        // popup is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Only the most recent popup is returned, so this must follow each action that opens a
        // panel; views of earlier panels stay usable afterwards.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Taps the same view repeatedly, as the step and digit buttons need.
     */
    private static void click(View view, int id, int times) {
        for (int i = 0; i < times; i++) {
            view.findViewById(id).performClick();
        }
    }

    private void advanceSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void programModesWithoutManualControlsOfferAutoAndFixedTimes() {
        openLegacy();
        new ProgramModeDialog(activity, capabilities).setCallback(() -> actions++).setAnchorView(anchor).populate();
        View program = shown();
        // The legacy camera offers no manual shutter speeds and has a single aperture, so the
        // aperture-priority and manual rows are hidden.
        assertEquals(View.GONE, program.findViewById(R.id.cProgramAperturePriority).getVisibility());
        assertEquals(View.GONE, program.findViewById(R.id.cProgramManual).getVisibility());

        // Shutter priority opens the exposure panel, where the short times are hidden on this
        // camera.
        program.findViewById(R.id.cProgramShutterPriority).performClick();
        View exposure = shown();
        assertEquals(View.GONE, exposure.findViewById(R.id.cExposureShort).getVisibility());
        // Two seconds sets mode 3 and stores the time in milliseconds, 2000.
        exposure.findViewById(R.id.cExposureTwoSeconds).performClick();
        assertEquals(3, capabilities.getExposureMode());
        assertEquals(2000, capabilities.getExposureTime());

        // Custom opens the picker in tenths of a second: 2.0 s plus five tenths is 2.5 s.
        ProgramModeDialog.showExposurePanel(activity, capabilities, () -> actions++);
        shown().findViewById(R.id.cExposureCustom).performClick();
        View picker = shown();
        // The picker's whole-seconds digit starts at 2 with its separator, so it is seeded from
        // the current 2000 ms.
        assertEquals("2,", ((TextView) picker.findViewById(R.id.tNumber2)).getText().toString());
        click(picker, R.id.cUp1, 5);
        picker.findViewById(R.id.cNumberPickerOK).performClick();
        assertEquals(2500, capabilities.getExposureTime());

        // Lets the closing picker finish before the program panel is opened again.
        shown();
        new ProgramModeDialog(activity, capabilities).setCallback(() -> actions++).setAnchorView(anchor).populate();
        shown().findViewById(R.id.cProgramAuto).performClick();
        assertEquals(0, capabilities.getExposureMode());
        assertTrue(actions >= 4);
    }

    @Test
    public void manualModesReachTheDevice() {
        openManual();
        // Manual time plus two apertures makes mode 7 available but not mode 1.
        assertTrue(capabilities.isExposureModeSupported(7));
        assertFalse(capabilities.isExposureModeSupported(1));

        ProgramModeDialog.showExposurePanel(activity, capabilities, () -> actions++);
        // Longest takes the top of the range, 30 s = 30000000000 ns, in mode 5, and the still
        // request switches auto-exposure off so the fixed time is used.
        shown().findViewById(R.id.cExposureLongest).performClick();
        assertEquals(5, capabilities.getExposureMode());
        assertEquals(30000000000L, (long) still(CaptureRequest.SENSOR_EXPOSURE_TIME));
        assertEquals(CaptureRequest.CONTROL_AE_MODE_OFF, (int) still(CaptureRequest.CONTROL_AE_MODE));

        new ProgramModeDialog(activity, capabilities).setCallback(() -> actions++).setAnchorView(anchor).populate();
        shown().findViewById(R.id.cProgramAperturePriority).performClick();
        // Of f/1.8 and f/2.4, the smallest opening is the larger f-number, 2.4, giving mode 6.
        shown().findViewById(R.id.cApertureSmallest).performClick();
        assertEquals(6, capabilities.getExposureMode());
        assertEquals(2.4f, still(CaptureRequest.LENS_APERTURE), 1e-6f);

        new ProgramModeDialog(activity, capabilities).setCallback(() -> actions++).setAnchorView(anchor).populate();
        shown().findViewById(R.id.cProgramManual).performClick();
        View manual = shown();
        // In manual mode the shortest time is 125000 ns (1/8000 s), not the range's 1/10000 s
        // minimum; the 2.4 aperture from aperture priority carries over.
        manual.findViewById(R.id.cExposureShortest).performClick();
        assertEquals(7, capabilities.getExposureMode());
        assertEquals(125000L, (long) still(CaptureRequest.SENSOR_EXPOSURE_TIME));
        assertEquals(2.4f, still(CaptureRequest.LENS_APERTURE), 1e-6f);
        // Changing the aperture in manual keeps mode 7 and the time just chosen, so the two
        // controls change independently.
        manual.findViewById(R.id.cApertureLargest).performClick();
        assertEquals(7, capabilities.getExposureMode());
        assertEquals(1.8f, still(CaptureRequest.LENS_APERTURE), 1e-6f);
        assertEquals(125000L, (long) still(CaptureRequest.SENSOR_EXPOSURE_TIME));
    }

    private View openShootingModes() {
        // Each call builds a new shooting-mode panel wired to record states and returns its
        // content.
        new ShootingModeDialog(activity, capabilities).listener(states::add).setAnchorView(anchor).populate();
        return shown();
    }

    @Test
    public void shootingModeTogglesAndSelfTimer() {
        openManual();
        // Each toggle is done on a freshly opened panel; stabilization must reach the request as
        // mode 1.
        openShootingModes().findViewById(R.id.cImageStabilization).performClick();
        assertTrue(capabilities.isStabilizationEnabled());
        assertEquals(1, (int) still(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE));
        openShootingModes().findViewById(R.id.cBurstMode).performClick();
        assertTrue(capabilities.isBurstMode());
        openShootingModes().findViewById(R.id.cTapToShoot).performClick();
        assertTrue(capabilities.isTapToShoot());

        openShootingModes().findViewById(R.id.cShootingModeSelfTimer).performClick();
        // Five seconds is stored in milliseconds, 5000.
        shown().findViewById(R.id.cSelftimer5).performClick();
        assertEquals(5000, capabilities.getSelfTimer());
        // Reopened, the panel reflects the stored state: the self-timer shows its 5-second
        // composite drawable, and both it and stabilization are selected.
        View modes = openShootingModes();
        ImageView selfTimer = (ImageView) modes.findViewById(R.id.cShootingModeSelfTimer);
        assertEquals(R.drawable.selftimer_5_composite, shadowOf(selfTimer.getDrawable()).getCreatedFromResId());
        assertTrue(selfTimer.isSelected());
        assertTrue(modes.findViewById(R.id.cImageStabilization).isSelected());
    }

    @Test
    public void bracketingKeepsShotsAndStepAndShowsThemOnTheStopsDisplay() {
        openLegacy();
        openShootingModes().findViewById(R.id.cShootingModeBracketing).performClick();
        View panel = shown();
        // Two increases bring the shots to 3, and one increase brings the step to 4, which is
        // shown as "1.3" (4/3 rounded to one decimal).
        click(panel, R.id.cIncreaseNumShots, 2);
        click(panel, R.id.cIncreaseBrkStops, 1);
        assertEquals(3, capabilities.getBracketingShots());
        assertEquals(4, capabilities.getBracketingStep());
        assertEquals("3F", ((TextView) panel.findViewById(R.id.tCurrentNumShots)).getText().toString());
        assertEquals("1.3", ((TextView) panel.findViewById(R.id.tCurrentBrkStops)).getText().toString());
        // Each refresh asks the screen to show the change (state 1).
        assertEquals(List.of(1, 1, 1, 1), states);
        // A bracket wider than the compensation range (-6..6 steps) is refused.
        click(panel, R.id.cIncreaseNumShots, 1);
        assertEquals(3, capabilities.getBracketingShots());

        // 13 steps on 130 px: the shots 4 steps either side of 0 are dots at x = 25, 65 and 105.
        StopsDisplay display = (StopsDisplay) panel.findViewById(R.id.sdBracketingDisplay);
        // Measuring and laying out at exactly 130 x 40 gives the view the width its dot positions
        // are computed from; without it the view has no size to draw into.
        display.measure(View.MeasureSpec.makeMeasureSpec(130, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        display.layout(0, 0, 130, 40);
        Bitmap drawn = Bitmap.createBitmap(130, 40, Bitmap.Config.ARGB_8888);
        display.draw(new Canvas(drawn));
        int accent = activity.getResources().getColor(R.color.preference_accent);
        assertEquals(accent, drawn.getPixel(25, 30));
        assertEquals(accent, drawn.getPixel(105, 30));
        // x = 85 is 65 + 2 x 10, the centre of step 2, where no shot falls, so it must not be in
        // the accent colour.
        assertNotEquals(accent, drawn.getPixel(85, 30));

        // A new BracketingSettings panel reads the stored values back, so it opens at 3 shots.
        new BracketingSettings(activity, capabilities).setSettings(() -> { }).setAnchorView(anchor).populate();
        assertEquals("3F", ((TextView) shown().findViewById(R.id.tCurrentNumShots)).getText().toString());
    }

    @Test
    public void intervalometerOfTwoShotsAtOneSecondTakesTwoAndStopsEarly() {
        openLegacy();
        openShootingModes().findViewById(R.id.cShootingModeIntervalometer).performClick();
        View settings = shown();
        // Opening the intervalometer settings has already posted one CameraEvent of type 1.
        assertEquals(List.of(1), events);
        settings.findViewById(R.id.cSetSecondsBetweenShots).performClick();
        View picker = shown();
        // One tap on the units digit gives 1 second between shots; the two taps below give 2
        // shots, both shown zero-padded to four digits.
        click(picker, R.id.cUp1, 1);
        picker.findViewById(R.id.cNumberPickerOK).performClick();
        // settings still refers to the settings panel, which stays usable after the picker closes.
        settings.findViewById(R.id.cSetTotalShots).performClick();
        picker = shown();
        click(picker, R.id.cUp1, 2);
        picker.findViewById(R.id.cNumberPickerOK).performClick();
        assertEquals("0001", ((TextView) settings.findViewById(R.id.tSecondsBetweenShots)).getText().toString());
        assertEquals("0002", ((TextView) settings.findViewById(R.id.tTotalShots)).getText().toString());
        settings.findViewById(R.id.cIntervalometerStartNow).performClick();
        // Starting reports state 2 to the listener and posts event 0 after the earlier 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(2), states);
        assertEquals(List.of(1, 0), events);

        // What the start runs: a shot (stage 0) at once and one each interval up to the total.
        RepeatCounter counter = capabilities.getIntervalometer();
        List<Integer> ticks = new ArrayList<>();
        counter.setListener(ticks::add);
        // With 2 shots 1 s apart, the run ticks 0 at once, 0 after one second, then a single 1
        // ends it, all well within five seconds.
        counter.restart();
        advanceSeconds(5);
        assertEquals(List.of(0, 0, 1), ticks);
        assertFalse(counter.isRunning());

        ticks.clear();
        counter.restart();
        // Cancelling straight after restart leaves the immediate 0 and delivers the 1 with no
        // further shot.
        counter.cancel();
        advanceSeconds(5);
        assertEquals(List.of(0, 1), ticks);
    }

    @Test
    public void longExposureStacksTheFedFramesIntoOneJpeg() throws Exception {
        openLegacy();
        ProgramModeDialog.showExposurePanel(activity, capabilities, () -> actions++);
        // One second in mode 3 sets the exposure time the controller below runs for.
        shown().findViewById(R.id.cExposureOneSecond).performClick();
        assertEquals(3, capabilities.getExposureMode());

        // As LongExposureCapture sets it up: the mode 3 time, the film at the preview size.
        int width = CameraCapabilities.getCurrentPreviewResolution().width;
        int height = CameraCapabilities.getCurrentPreviewResolution().height;
        // The controller stacks frames at the preview size and calls its listener once its time is
        // up.
        ExposureController controller = new ExposureController(capabilities.getExposureTime(), width, height);
        // accumulate() reads this buffer; at three bytes per pixel it is twice the size of an NV21
        // frame.
        controller.film.output = new byte[width * height * 3];
        List<byte[]> jpegs = new ArrayList<>();
        controller.setListener(() -> jpegs.add(controller.film.encodeJpeg()));
        controller.start();
        // Each frame is NV21: a full-size luma plane at the given level, then neutral chroma 128
        // in the remaining half; it is copied into output, accumulated and counted.
        for (int luma : new int[] {40, 200, 90}) {
            byte[] frame = new byte[width * height * 3 / 2];
            Arrays.fill(frame, (byte) 128);
            Arrays.fill(frame, 0, width * height, (byte) luma);
            System.arraycopy(frame, 0, controller.film.output, 0, frame.length);
            controller.film.accumulate();
            // The controller only finishes once frameCount is above zero, as
            // ExposureControllerTest shows.
            controller.frameCount++;
        }
        // Three seconds is well past the exposure time, so the listener runs exactly once.
        advanceSeconds(3);

        assertEquals(1, jpegs.size());
        Bitmap picture = BitmapFactory.decodeByteArray(jpegs.get(0), 0, jpegs.get(0).length);
        assertEquals(width, picture.getWidth());
        // Stacking keeps the brightest luma of 40, 200 and 90, so the centre decodes to about 200,
        // within a JPEG error of 12.
        assertEquals(200, picture.getPixel(width / 2, height / 2) & 0xff, 12);
    }
}
