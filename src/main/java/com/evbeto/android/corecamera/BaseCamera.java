/*
 * Abstract camera Activity that owns the camera connection, its preview surface and the on-screen
 * controls that edit camera settings. A subclass sets its layout with setLayout and then calls
 * initPreview. From then on the surface callbacks drive the camera: surfaceCreated opens it
 * through startCamera, surfaceChanged starts the preview, and surfaceDestroyed releases it. The
 * CameraCapabilities object built in startCamera is the shared state. Control panels, long-click
 * resets, hardware keys, preference changes and the update* methods all read or write it and
 * redraw the buttons from it. Subclasses fill in the on* hooks and the abstract onFocusTap and
 * initUi.
 */
package com.evbeto.android.corecamera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v4.content.res.ResourcesCompat;

import com.evbeto.android.camera.compat.CameraBridge;
import com.evbeto.android.camera.compat.CameraCompat;
import com.evbeto.android.camera.compat.CameraParameters;
import com.evbeto.android.camera.compat.PreviewCallback;
import com.evbeto.android.camera.compat.Resolution;
import com.evbeto.android.camera.compat.camera2.Camera2Factory;
import com.evbeto.android.camera.compat.legacy.LegacyCameraWrapper;
import com.evbeto.android.corecamera.events.CompatSettings;
import com.evbeto.android.corecamera.events.CameraEvent;
import com.evbeto.android.corecamera.stats.SampleReading;
import com.evbeto.android.corecamera.panel.EvCompensationPanel;
import com.evbeto.android.corecamera.panel.FlashPanel;
import com.evbeto.android.corecamera.panel.FocusPanel;
import com.evbeto.android.corecamera.panels.ImageParametersPanel;
import com.evbeto.android.corecamera.panel.IsoPanel;
import com.evbeto.android.corecamera.panels.MeteringPanel;
import com.evbeto.android.corecamera.panel.PanelListener;
import com.evbeto.android.corecamera.panels.WhiteBalancePanel;
import com.evbeto.android.corecamera.ui.CameraSwitchEffectOverlay;
import com.evbeto.android.corecamera.ui.DisplayTouchListener;
import com.evbeto.android.corecamera.ui.StopsDisplayTouch;
import com.evbeto.android.corecamera.ui.stops.StopsChangeListener;
import com.evbeto.android.corecamera.validation.StandardValidatedActivity;
import com.evbeto.android.corecamera.ui.CameraToast;
import com.nineoldandroids.view.ViewPropertyAnimator;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Locale;

/**
 * The Activity implements the listener interfaces itself, so it is registered directly as surface
 * callback, as click and long-click handler for every control button, as panel listener and as
 * stops-display listener. Most fields below are lifecycle flags that must stay consistent with
 * each other. cameraStarted is true only while cameraBridge is non-null, and previewRunning is
 * true only between a startPreview and the next stopPreview.
 */
@SuppressWarnings("deprecation")
public abstract class BaseCamera extends StandardValidatedActivity implements
        SharedPreferences.OnSharedPreferenceChangeListener,
        SurfaceHolder.Callback, View.OnClickListener, View.OnLongClickListener,
        PanelListener, StopsChangeListener, DisplayTouchListener {

    /**
     * Alias of this Activity, used as the Context for preferences, toasts, animations and the
     * helper objects created here.
     */
    Context context = this;

    /**
     * Cleared by the first surfaceChanged that finds an open camera, so onFirstSurfaceChanged runs
     * once per Activity instance even though the surface may change many times.
     */
    protected boolean needsSetup = true;
    /**
     * Set after startPreview in surfaceChanged and onResume, and cleared after stopPreview in
     * surfaceChanged, onPause and stopCamera. While it is false, startAutoFocus does nothing.
     */
    public boolean previewRunning = false;
    /**
     * Guards the register and unregister helpers so each runs only once per pairing. Calling
     * unregisterReceiver for a receiver that is not registered throws IllegalArgumentException.
     */
    protected boolean batteryReceiverRegistered = false;
    /**
     * Null until startCamera succeeds and again after stopCamera. Some methods test it directly;
     * onPause and onResume rely on previewRunning and cameraStarted instead.
     */
    public CameraBridge cameraBridge;
    /**
     * Replaced for every camera opened in startCamera. onClick, onLongClick, the zoom keys and
     * most preference branches use it without a null check, so they assume a camera has opened at
     * least once.
     */
    public CameraCapabilities capabilities;
    /**
     * True from a successful startCamera until onPause. While it is false,
     * onSharedPreferenceChanged defers the image-parameter panel through imageParamsChanged.
     */
    protected boolean cameraReady = false;
    /**
     * Exposed to other classes through getCaptureLock and not changed in this class.
     */
    public ObservableFlag captureLock = new ObservableFlag();
    protected boolean surfaceReady = false;
    /**
     * Set when updateZoomDisplay posts a ZoomHideRunnable. While it stays set, further zoom
     * updates post no second delayed hide.
     */
    protected boolean zoomHideScheduled = false;
    protected TextView statusView = null;
    protected ZoomDisplay zoomDisplay = null;
    public CameraOverlay cameraOverlay = null;
    /**
     * Created in setUpCameraListeners, so it is null until a camera has opened. onKeyDown checks
     * for null before handing volume keys to it.
     */
    protected VolumeKeyController volumeKeyController;
    /**
     * Set on the first focus-key down and cleared on key up, so key-repeat down events start
     * autofocus only once per press.
     */
    protected boolean shutterKeyDown = false;
    /**
     * Set when focus reports state 1 or when startAutoFocus runs in focus modes 2 and 6. Cleared
     * on states 0 and 2.
     */
    protected boolean focusLocked = false;
    /**
     * Marks a pending autofocus request. startAutoFocus skips new requests while it is set, unless
     * the reset timeout applies, and clears it again when the bridge throws.
     */
    protected boolean focusing = false;
    /**
     * System.nanoTime of the last startAutoFocus pass that reached the focus-mode switch. Zero
     * means no pass yet, which keeps the timeout check from firing.
     */
    private long lastAutoFocusTime = 0L;
    /**
     * Set on a zoom key down so key-repeat does not call zoomIn or zoomOut again. onKeyUp does not
     * clear it here; it posts a ZoomResetRunnable 100 ms later instead.
     */
    protected boolean zoomKeyDown = false;
    /**
     * Non-null only while the geotagging preference holds a value other than "0". See
     * updateGeotagging.
     */
    protected LocationTracker locationTracker = null;
    protected boolean layoutReady = false;
    private StopsDisplayTouch stopsDisplayTouch;
    protected boolean startupDone = false;
    /**
     * Set when set_image_parameters changes before a camera is ready. startCamera then shows the
     * panel once capabilities exist, and showImageParameters clears the flag.
     */
    protected boolean imageParamsChanged = false;
    protected boolean focusLockedByUser = false;
    /**
     * Looked up in bindClickListeners and null when the layout has no fdFocusDistanceDisplay view.
     * updateFocusButton checks it for null; setManualFocusDistance uses it in mode 6.
     */
    protected FocusDistanceDisplay focusDistanceDisplay = null;
    /**
     * Created in onCreate. It plays the focus-success and focus-error feedback and reloads its
     * settings when a sound preference changes.
     */
    public FeedbackPlayer feedbackPlayer;
    /**
     * Assigned in initPreview. positionFocusRect and showMeterRect use its size to clamp
     * rectangles and to offset them inside the window.
     */
    public SurfaceView previewView;
    protected boolean cameraStarted = false;
    protected SurfaceHolder previewHolder;
    /**
     * Set in surfaceCreated and never cleared in this class. startCamera refuses to open a camera
     * before it is set.
     */
    protected boolean surfaceAvailable = false;
    /**
     * Preview size last applied by setWidescreenViewfinder. On non-legacy devices, surfaceChanged
     * starts the preview only when the surface reports exactly this size.
     */
    protected int previewWidth = 0;
    protected int previewHeight = 0;

    /**
     * Created by addSwitchEffectOverlay and null until a subclass calls that method.
     */
    private CameraSwitchEffectOverlay switchEffectOverlay;

    /**
     * Makes only the first updateIsoButton call pass -1, rather than -2, as the last ValueRange
     * argument.
     */
    private boolean firstIsoUpdate = true;

    /**
     * These four checks return a constant true and take no camera state into account.
     */
    protected static boolean hasFocusSupport() {
        return true;
    }
    protected static boolean hasExposureSupport() {
        return true;
    }
    protected static boolean hasZoomSupport() {
        return true;
    }
    protected static boolean hasGestureSupport() {
        return true;
    }

    /**
     * Created in onCreate around a CameraGestureListener bound to this Activity.
     */
    protected GestureDetector gestureDetector;
    protected BackKeyHandler backKeyHandler;
    /**
     * Installed as the preview callback by updateFrameCallback only while the histogram is
     * enabled, and cleared otherwise.
     */
    protected PreviewCallback frameCallback = new HistogramFrameListener(this);
    /**
     * Wall-clock time of the last back press while double-back is enabled. A second press within
     * 1500 ms closes the screen.
     */
    private long lastBackPressTime = 0;
    /**
     * Created on the first warning and then reused, so repeated single presses show the same toast
     * and the closing press can cancel it.
     */
    private CameraToast backPressToast = null;
    protected int maxZoom = 100;

    /**
     * Converts the dp size to pixels and places the view above the bottom bar and to the left of
     * the capture button, with a 10 dp margin on every side. The view ids it refers to must exist
     * in the same RelativeLayout for the rules to take effect.
     */
    private RelativeLayout.LayoutParams createDisplayLayoutParams(float width,
                                                                  float height) {
        int widthPx = CameraUtils.dpToPx(width, getResources());
        int heightPx = CameraUtils.dpToPx(height, getResources());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                widthPx, heightPx);
        int marginPx = CameraUtils.dpToPx(10, getResources());
        layoutParams.setMargins(marginPx, marginPx, marginPx, marginPx);
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.tBottomBar);
        layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.cCapture);
        layoutParams.width = widthPx;
        layoutParams.height = heightPx;
        return layoutParams;
    }

    // Moves the focus rectangle to the tapped point in tap-to-focus mode, otherwise
    // recentres it, then starts focusing.
    static void handleFocusTouchEvent(BaseCamera camera, MotionEvent event) {
        Log.d("BaseCamera", "handleFocusTouchEvent()");
        // In focus mode 3 the tap point is stored in capabilities, so repositionFocusRect can
        // restore it after the preview restarts.
        if (camera.capabilities.getFocusMode() == 3) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            camera.positionFocusRect(x, y, true);
            camera.capabilities.setFocusTapPosition(x, y);
        } else {
            // In every other mode, new layout params with zero margins and CENTER_IN_PARENT undo
            // any tap offset left behind by positionFocusRect.
            ImageView focusRect = (ImageView) camera.findViewById(R.id.iFocusRect);
            int focusWidth = focusRect.getWidth();
            int focusHeight = focusRect.getHeight();
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    focusWidth, focusHeight);
            lp.leftMargin = 0;
            lp.topMargin = 0;
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            focusRect.setLayoutParams(lp);
            if (focusRect.getVisibility() == View.VISIBLE)
                focusRect.startAnimation(AnimationUtils.loadAnimation(camera.context,
                        R.anim.focus_tap));
        }
        // The subclass hook runs before focusing starts. startAutoFocus may still do nothing, when
        // the preview is not running or a request is already pending.
        camera.onFocusTouched();
        camera.startAutoFocus();
    }

    public static void placeholder() {

    }

    /**
     * Centres the focus rectangle on (x, y) in preview coordinates, clamped so the rectangle stays
     * fully inside the preview. Half the size difference between window and preview is then added,
     * because the preview sits centred in the window. Example: a 1000x750 preview in a 1080x810
     * window, a 100x100 rectangle and a tap at (980, 20). x clamps to 950 and y to 50, so the left
     * margin is 900 + 40 = 940 and the top margin is 0 + 30 = 30.
     */
    final void positionFocusRect(int x, int y, boolean play_animation) {
        // A coordinate of -1, as an unset stored tap position gives, leaves the rectangle where it
        // is.
        if (x == -1 || y == -1)
            return;
        ImageView focusRect = (ImageView) findViewById(R.id.iFocusRect);
        int focusWidth = focusRect.getWidth();
        int focusHeight = focusRect.getHeight();
        // A rectangle not yet laid out reports a zero size, so the method returns before moving it
        // or sending any area to the camera.
        if (focusWidth == 0 || focusHeight == 0)
            return;
        if (focusWidth / 2 + x > previewView.getWidth())
            x = previewView.getWidth() - focusWidth / 2;
        if (focusHeight / 2 + y > previewView.getHeight())
            y = previewView.getHeight() - focusHeight / 2;
        if (x < focusWidth / 2)
            x = focusWidth / 2;
        if (y < focusHeight / 2)
            y = focusHeight / 2;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                focusWidth, focusHeight);
        lp.leftMargin = x - focusWidth / 2 + (getWindow().getDecorView().getWidth() - previewView.getWidth())/2;
        lp.topMargin = y - focusHeight / 2 + (getWindow().getDecorView().getHeight() - previewView.getHeight())/2;
        focusRect.setLayoutParams(lp);
        focusRect.bringToFront();
        if (play_animation && focusRect.getVisibility() == View.VISIBLE)
            focusRect.startAnimation(AnimationUtils.loadAnimation(context,
                    R.anim.focus_tap));

        // The static flag is switched off and back on, so it always ends enabled. The area is sent
        // with the preview size so capabilities can scale it from view pixels.
        if (capabilities.supportsFocusAreas()) {
            CameraCapabilities.setFocusAreasEnabled(false);
            CameraCapabilities.setFocusAreasEnabled(true);
            capabilities.setFocusArea(x, y, focusWidth, focusHeight,
                    previewView.getWidth(), previewView.getHeight());
        }
    }

    /**
     * An intent extra "language" overrides the stored preference, and an empty result keeps the
     * system locale. The locale becomes the JVM default and is pushed into the base context's
     * resources, so only strings loaded afterwards use it. Any failure is only logged.
     */
    private void applyLanguage() {
        String lang;
        if (getIntent().getStringExtra("language") != null)
            lang = getIntent().getStringExtra("language");
        else {
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(context);
            lang = prefs.getString("language", "");
        }
        if (lang.length() > 0)
            try {

                Locale locale = new Locale(lang);
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config,
                        getBaseContext().getResources().getDisplayMetrics());
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Reads the size, channel and style preferences, which are stored as strings. A nonzero
     * colour-channel setting in capabilities forces channels to 1. Size 0 gives 150 dp wide by 150
     * dp tall for channels 0, or 50 dp tall otherwise. Size 2 halves both dimensions. Size 1, or
     * any other value, keeps the current layout params.
     */
    private void updateHistogram() {
        HistogramDisplay hIndicator = (HistogramDisplay) findViewById(R.id.hdHistogramDisplay);
        if (hIndicator != null) {
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(context);
            // Integer.valueOf throws NumberFormatException if a stored value is not a number.
            int size = Integer.valueOf(prefs.getString("histogram_size", "0"));
            int channels = Integer.valueOf(prefs.getString("histogram_type", "0"));
            int style = Integer.valueOf(prefs.getString("histogram_style", "0"));
            if (capabilities.getColorChannels() != 0) {
                channels = 1;
            }
            hIndicator.setType(channels);
            hIndicator.setStyle(style);
            switch (size) {
                case 0:
                    if (channels == 0) {
                        hIndicator
                                .setLayoutParams(createDisplayLayoutParams(150,
                                        150));
                    } else {
                        hIndicator
                                .setLayoutParams(createDisplayLayoutParams(150,
                                        50));
                    }
                    break;
                case 1:
                    break;
                case 2:
                    if (channels == 0) {
                        hIndicator
                                .setLayoutParams(createDisplayLayoutParams(75,
                                        75));
                    } else {
                        hIndicator
                                .setLayoutParams(createDisplayLayoutParams(75,
                                        25));
                    }
                    break;
            }
            hIndicator.requestLayout();
        }
    }

    private void unregisterBatteryReceiver() {
        if (batteryReceiverRegistered) {
            unregisterReceiver(batteryReceiver);
            batteryReceiverRegistered = false;
        }
    }

    /**
     * Returns false with no side effects when the subclass refuses through canFinish. Otherwise
     * the order matters. The hook runs while the camera is still open, settings are saved before
     * capabilities.finalize is called, and the camera is released before finish.
     */
    private boolean closeAndFinish() {
        if (!canFinish())
            return false;
        onBeforeClose();
        unregisterBatteryReceiver();
        if (capabilities != null) {
            capabilities.saveSettings();
            capabilities.finalize();
        }
        stopCamera();
        finish();
        return true;
    }

    /**
     * Needs capabilities, so it runs only once a camera has opened. Clearing the flag stops
     * startCamera from showing the panel again.
     */
    private void showImageParameters() {
        new ImageParametersPanel(context, capabilities).populate();
        imageParamsChanged = false;
    }

    protected void onMeteringAreaSet() {

    }

    @Override
    public void onStopsTouchStarted() {
    }

    /**
     * Lets the subclass react once a drag on the stops display ends. The selected value itself
     * arrives through onStopsSelected.
     */
    @Override
    public void onStopsTouchFinished() {
        onStopsAdjusted();
    }

    /**
     * The numbers go unchanged to the subclass's showStatus, just as CameraEvent.type values do in
     * onEvent.
     */
    @Override
    public void onPanelShown() {
        showStatus(3);
    }

    @Override
    public void onPanelHidden() {
        showStatus(0);
    }

    /**
     * Must run after setLayout. It looks up views in the content view, and applyOverlaySettings
     * dereferences cameraOverlay, which only setLayout assigns. Registering this Activity as
     * surface callback is what later opens the camera through surfaceCreated.
     */
    protected final void initPreview() {
        previewView = (SurfaceView) findViewById(R.id.sPreview);
        previewView.setOnTouchListener(touchListener);
        previewView.setLongClickable(true);

        previewHolder = previewView.getHolder();
        previewHolder.addCallback(this);
        // Old platform versions need push buffers for a camera preview surface; newer ones ignore
        // this type.
        previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        bindClickListeners();
        registerBatteryReceiver();
        applyOverlaySettings();
    }

    /**
     * Must run after setLayout, because it looks up layoutRelative. The overlay is added as the
     * last child, so it draws above the views added before it. It is disabled when no other camera
     * id is reported.
     */
    protected final CameraSwitchEffectOverlay addSwitchEffectOverlay() {

        switchEffectOverlay = new CameraSwitchEffectOverlay(this);

        int icon = R.drawable.ic_camera_back;

        if (CameraCompat.getCameraType() == 8)
            icon = R.drawable.ic_camera_front;

        Drawable drawable = ResourcesCompat.getDrawable(getResources(), icon, null);
        switchEffectOverlay.setBoxDrawable(drawable);
        // The overlay is disabled when getFrontCameraId reports no other camera (-1).
        switchEffectOverlay.setEnabled(CameraCompat.getFrontCameraId(this) != -1);

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.layoutRelative);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        layout.addView(switchEffectOverlay, lp);

        return switchEffectOverlay;
    }

    public final CameraSwitchEffectOverlay getSwitchEffectOverlay() {
        return switchEffectOverlay;
    }

    public final CameraCapabilities getCapabilities() {
        return capabilities;
    }

    public final ObservableFlag getCaptureLock() {
        return captureLock;
    }

    /**
     * Does nothing while no camera is open. It must be rerun after the histogram setting changes
     * or a camera opens, because the callback is only set here.
     */
    public final void updateFrameCallback() {
        if (cameraBridge != null) {
            if (capabilities.isHistogramEnabled()) {
                cameraBridge.setPreviewCallback(frameCallback);
            } else {
                cameraBridge.setPreviewCallback(null);
            }
        }
    }

    /**
     * Restores the stored tap point without animation, for example after the preview restarts.
     * Stored -1 coordinates leave the rectangle alone.
     */
    public final void repositionFocusRect() {
        positionFocusRect(capabilities.getFocusTapX(), capabilities.getFocusTapY(),
                false);
    }

    /**
     * Returns true when a camera is open after the call. A second call while started returns true
     * without reopening. Returns false before the surface exists or when the subclass vetoes, and
     * also returns false with a toast when opening fails.
     */
    protected final boolean startCamera() {
        Log.d("BaseCamera", "startCamera()");
        if (!surfaceAvailable)
            return false;
        if (cameraStarted)
            return true;
        if (!canStartCamera())
            return false;
        try {
            // camera type 9 opens the next available camera
            if (cameraType == 9) {
                cameraBridge = CameraCompat.openCamera(this, CameraCompat.getFrontCameraId(this));
            } else {
                // For other camera types the bridge depends on the device: the Camera2 factory on
                // non-legacy devices, the extended API when available, or else the old Camera API
                // on id 0.
                if (!CameraCompat.isLegacyDevice(this)) {
                    cameraBridge = Camera2Factory.create(this);
                } else if (CameraCompat.isExtendedApiAvailable()) {
                    cameraBridge = CameraCompat.openExtendedCamera(this, 0);
                } else {
                    Camera c = LegacyCameraWrapper.open(0);
                    cameraBridge = LegacyCameraWrapper.wrap(c);
                }
            }
            // Fallback when the chosen path returned null: from API 9 on, camera id 0 can be
            // opened by id through CameraCompat.
            if (cameraBridge == null && CameraUtils.isAtLeastApi9()) {
                cameraBridge = CameraCompat.openCamera(this, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CameraUtils
                    .showToast(
                            context,
                            getString(R.string.error_opening_camera_driver_a_device_restart_might_me_required));
            return false;
        }

        if (cameraBridge == null) {
            CameraUtils
                    .showToast(
                            context,
                            getString(R.string.error_opening_camera_driver_a_device_restart_might_me_required));
            return false;
        } else {
            // The new capabilities wrap the new bridge and replace any from an earlier camera.
            // Pending image parameters are shown first, then intent extras are applied, and
            // listeners are attached last.
            capabilities = new CameraCapabilities(context, cameraBridge);
            capabilities.areaOverlay = cameraOverlay;
            cameraReady = true;
            if (imageParamsChanged)
                showImageParameters();

            if (getIntent() != null)
                applyIntentSettings(capabilities, getIntent());

            setUpCameraListeners();

            // Set only after all setup steps above have run.
            cameraStarted = true;
            return true;
        }
    }

    /**
     * The preview is stopped and the frame callback cleared before the camera is released. The
     * bridge is then nulled, so later checks see no camera. cameraReady is left unchanged here.
     */
    protected final void stopCamera() {
        if (cameraStarted) {
            if (cameraBridge != null) {
                cameraBridge.stopPreview();
                cameraBridge.setPreviewCallback(null);
                previewRunning = false;
                cameraBridge.release();
                cameraBridge = null;
                cameraStarted = false;
            }
        }
    }

    /**
     * Each extra is applied only when it is present. The getIntExtra defaults matter only if an
     * extra holds a value of another type, in which case getIntExtra returns the default.
     */
    private void applyIntentSettings(CameraCapabilities capabilities, Intent i) {

        if (i.hasExtra("com.evbeto.android.corecamera.exposureCompensation")) {
            capabilities
                    .setExposureCompensation(i.getIntExtra("com.evbeto.android.corecamera.exposureCompensation", 0),
                            true);
        }

        if (i.hasExtra("com.evbeto.android.corecamera.iso")) {
            capabilities.setIso(i.getIntExtra(
                    "com.evbeto.android.corecamera.iso", -1));
        }

        if (i.hasExtra("com.evbeto.android.corecamera.meteringMode")) {
            capabilities.setMeteringMode(i.getIntExtra(
                    "com.evbeto.android.corecamera.meteringMode", 0));
        }

        if (i.hasExtra("com.evbeto.android.corecamera.focusMode")) {
            capabilities.setFocusMode(i.getIntExtra(
                    "com.evbeto.android.corecamera.focusMode", 0));
        }

        // A present extra can still hold null, so white balance also requires a non-null string.
        if (i.hasExtra("com.evbeto.android.corecamera.whiteBalance")
                && i.getStringExtra("com.evbeto.android.corecamera.whiteBalance") != null) {
            capabilities.setWhiteBalance(i
                    .getStringExtra("com.evbeto.android.corecamera.whiteBalance"));
        }

        if (i.hasExtra("com.evbeto.android.corecamera.flashMode")) {
            capabilities.setFlashMode(i.getIntExtra(
                    "com.evbeto.android.corecamera.flashMode",
                    3));
        }
    }

    /**
     * Only hides the view; the metering area set in capabilities stays. onLongClick resets the
     * metering mode itself before calling this.
     */
    public final void hideMeterRect() {
        ImageView meterRect = (ImageView) findViewById(R.id.iMeterRect);
        meterRect.setVisibility(View.INVISIBLE);
    }

    public final void startAutoFocus() {
        if (previewRunning) {
            // An autofocus request is forced only on devices needing an autofocus reset, only after
            // an earlier request, and only when more than 3 s (3,000,000,000 ns) have passed since
            // it.
            boolean autoFocusTimedOut = CameraCapabilities.needsAutoFocusReset() &&
                    lastAutoFocusTime > 0 && Math.abs(System.nanoTime() - lastAutoFocusTime) > 3000000000L;
            // After a successful autoFocus call focusing stays true, so later requests
            // are skipped until the flag is cleared or the timeout above applies.
            if (!focusing || autoFocusTimedOut) {
                // Focus modes not listed below do nothing, but they still update
                // lastAutoFocusTime.
                int focusMode = capabilities.getFocusMode();
                switch (focusMode) {
                    // auto, macro, tap and continuous focus
                    case 0:
                    case 1:
                    case 3:
                    case 5:
                        // The flag is set before the request so that a second call in the meantime
                        // is skipped. A RuntimeException from the bridge clears it again, so the
                        // next call retries.
                        focusing = true;
                        try {
                            if (CameraCapabilities.needsAutoFocusReset()) {
                                // On devices needing a reset, any running autofocus is cancelled
                                // before the new request.
                                cameraBridge.cancelAutoFocus();
                            }
                            cameraBridge.autoFocus(autoFocusCallback);
                        } catch (RuntimeException re) {
                            re.printStackTrace();
                            focusing = false;
                        }
                        break;

                    // faces and manual focus
                    case 2:
                    case 6:
                        focusLocked = true;
                        break;

                    // infinity focus
                    case 4:
                        // Mode 4 reports focus success (state 1) at once without asking the
                        // camera, which also plays the success feedback.
                        onFocusStateChanged(1);
                        onFocusSkipped();
                        break;
                }
                lastAutoFocusTime = System.nanoTime();
            }
        }
    }

    /**
     * Reads color_channels from preferences. Value 0 enables the white-balance button, 1 disables
     * it, and other values leave it as it is. The histogram is then refreshed, reading the value
     * from capabilities. parseInt throws on a non-numeric value.
     */
    public final void updateColorChannels() {
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        int prefChannelValue = Integer.parseInt(settings.getString(
                "color_channels", "0"));

        ImageButton cWhiteBalance = (ImageButton) findViewById(R.id.cWhiteBalance);

        if (cWhiteBalance != null) {
            switch (prefChannelValue) {
                case 0:
                    CameraUtils.setViewEnabledAnimated(cWhiteBalance, true);

                    break;
                case 1:
                    CameraUtils.setViewEnabledAnimated(cWhiteBalance, false);
                    break;
            }
        }
        updateHistogram();
    }

    /**
     * Called after each successful startCamera from surfaceCreated, so cameraBridge and
     * capabilities are set. A null list of white-balance or flash modes hides that button; flash
     * visibility is set both ways. initUi runs last, so the subclass sees the final button state.
     */
    protected void updateButtons() {
        if (cameraBridge.getParameters().getAwbModes() == null) {
            View cWhiteBalance = findViewById(R.id.cWhiteBalance);

            if (cWhiteBalance != null) {
                cWhiteBalance.setVisibility(View.GONE);
            }
        }

        View cFlash = findViewById(R.id.cFlash);
        if (cFlash != null) {
            if (cameraBridge.getParameters().getFlashModes() == null) {
                cFlash.setVisibility(View.GONE);
            } else {
                cFlash.setVisibility(View.VISIBLE);
            }
        }

        updateHistogram();
        // The newer API's preview starts once the surface has the size chosen here.
        if (!CameraCompat.isLegacyDevice(this))
            setWidescreenViewfinder(capabilities.isWidescreenViewfinder());
        initUi();
    }

    /**
     * Clamps to the range 0 to 1: for example 1.4 becomes 1.0 and -0.2 becomes 0.0. The distance
     * is applied only in focus mode 6.
     */
    public final void setManualFocusDistance(float distance) {
        if (distance > 1.0f)
            distance = 1.0f;
        else if (distance < 0.0f)
            distance = 0.0f;

        if (capabilities.getFocusMode() == 6) {
            capabilities.setFocusDistance(distance);
            focusDistanceDisplay.setFocusDistance(distance);
        }
    }

    /**
     * Each state sets the rectangle drawable and focusLocked together. State 1 plays feedback 0,
     * state 2 plays feedback 4, and other values change nothing.
     */
    public void onFocusStateChanged(int state) {
        ImageView focusRect = (ImageView) findViewById(R.id.iFocusRect);
        switch (state) {
            case 0:
                focusRect.setImageResource(R.drawable.focus_rect_unfocused);
                focusLocked = false;
                break;
            case 1:
                focusRect.setImageResource(R.drawable.focus_rect_focused);
                focusLocked = true;
                if (feedbackPlayer != null)
                    feedbackPlayer.play(0);
                break;
            case 2:
                focusRect.setImageResource(R.drawable.focus_rect_error);
                focusLocked = false;
                if (feedbackPlayer != null)
                    feedbackPlayer.play(4);
                break;
        }
    }

    /**
     * Uses the same clamping and window offset as positionFocusRect. The view is made visible
     * before the size check, so a call before layout shows it but returns without sending an area.
     * With metering-area support, the metering mode becomes 3, the touch icon in
     * updateMeteringButton, and onMeteringAreaSet runs.
     */
    public final void showMeterRect(int x, int y, boolean play_animation) {
        if (x == -1 || y == -1)
            return;
        ImageView tapRect = (ImageView) findViewById(R.id.iMeterRect);
        tapRect.setVisibility(View.VISIBLE);
        int focusWidth = tapRect.getWidth();
        int focusHeight = tapRect.getHeight();
        if (focusWidth == 0 || focusHeight == 0)
            return;
        if (focusWidth / 2 + x > previewView.getWidth())
            x = previewView.getWidth() - focusWidth / 2;
        if (focusHeight / 2 + y > previewView.getHeight())
            y = previewView.getHeight() - focusHeight / 2;
        if (x < focusWidth / 2)
            x = focusWidth / 2;
        if (y < focusHeight / 2)
            y = focusHeight / 2;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                focusWidth, focusHeight);
        lp.leftMargin = x - focusWidth / 2 + (getWindow().getDecorView().getWidth() - previewView.getWidth())/2;
        lp.topMargin = y - focusHeight / 2 + (getWindow().getDecorView().getHeight() - previewView.getHeight())/2;
        tapRect.setLayoutParams(lp);
        tapRect.bringToFront();
        if (play_animation)
            tapRect.startAnimation(AnimationUtils.loadAnimation(context,
                    R.anim.meter_area));

        if (capabilities.supportsMeteringAreas()) {
            capabilities.setMeteringArea(x, y, focusWidth, focusHeight);
            capabilities.setMeteringMode(3);
            onMeteringAreaSet();
        }
    }

    /**
     * Fills the ISO, exposure and aperture texts from the range. An ISO or aperture of -1 hides
     * the field, a positive value shows it, and other values such as 0 or -2 leave the field as it
     * was. In exposure modes 3, 5 and 7 the range's exposure time is ignored and the camera's own
     * value is shown.
     */
    public final void updateParameterDisplay(ValueRange r) {
        if (capabilities.isParameterDisplayEnabled()) {
            // An unknown aperture falls back to the camera's aperture, when it has one.
            if (r.getAperture() == -1.0
                    && capabilities.getAperture() != null) {
                r.setAperture(capabilities.getAperture().value);
            }

            View layoutParameterDisplay = findViewById(R.id.layoutParameterDisplay);
            if (layoutParameterDisplay != null) {
                layoutParameterDisplay.setVisibility(View.VISIBLE);

                TextView tISO = (TextView) findViewById(R.id.tISO);
                TextView tExposure = (TextView) findViewById(R.id.tExposureTime);

                TextView tAperture = (TextView) findViewById(R.id.tAperture);
                TextView lISOLabel = (TextView) findViewById(R.id.lISO);

                if (r.getIso() == -1) {
                    tISO.setVisibility(View.INVISIBLE);
                    lISOLabel.setVisibility(View.INVISIBLE);
                } else if (r.getIso() > 0) {
                    tISO.setText(String.valueOf(r.getIso()));
                    tISO.setVisibility(View.VISIBLE);
                    lISOLabel.setVisibility(View.VISIBLE);
                }

                if (tExposure != null) {
                    // exposure mode 3 shows its duration in seconds
                    if (capabilities.getExposureMode() == 3) {
                        // The stored time is divided by 1000 and printed with one decimal, so 2500
                        // shows as 2.5''.
                        float exposure = (capabilities.getExposureTime()) / 1000f;
                        tExposure.setText(String.format(Locale.US, "%.1f''", exposure));
                        tExposure.setVisibility(View.VISIBLE);
                    } else if (capabilities.getExposureMode() == 5 || capabilities.getExposureMode() == 7) {
                        tExposure
                                .setText(capabilities.getFixedShutterSpeed().format());
                        tExposure.setVisibility(View.VISIBLE);
                    } else {
                        if (r.getExposureTime() == -1.0) {
                            tExposure.setVisibility(View.INVISIBLE);
                        } else {
                            // The reciprocal of the range's exposure time is formatted, so 0.008
                            // gives 125.
                            double d = 1 / r.getExposureTime();
                            tExposure.setText((new SampleReading(d, "")).format());
                            tExposure.setVisibility(View.VISIBLE);
                        }
                    }
                }

                if (tAperture != null) {
                    if (r.getAperture() == -1.0) {
                        tAperture.setVisibility(View.INVISIBLE);
                    } else if (r.getAperture() > 0) {
                        // The prefix is a small italic ƒ before a slash, and Locale.ENGLISH keeps
                        // a dot as decimal separator, so 2.8 shows as ƒ/2.8.
                        tAperture.setText(Html.fromHtml("<small><i>\u0192</i>/</small>"
                                + String.format(Locale.ENGLISH, "%.1f",
                                r.getAperture())));
                        tAperture.setVisibility(View.VISIBLE);
                    }
                }
            }

        } else {
            if (findViewById(R.id.layoutParameterDisplay) != null) {
                findViewById(R.id.layoutParameterDisplay).setVisibility(
                        View.INVISIBLE);
            }
        }
    }

    /**
     * Closes this screen first. If canFinish vetoes, nothing is started and false is returned. The
     * current intent is reused so its other extras, such as language, carry over, with only
     * "camera" replaced; activityClass is used only when there is no intent.
     */
    public final boolean switchCamera(Class activityClass, int cameraId) {
        if (closeAndFinish()) {
            Intent i;
            if (getIntent() != null) {
                i = getIntent();
            } else {
                i = new Intent(context, activityClass);
            }

            if (i.hasExtra("camera")) {
                i.removeExtra("camera");
            }
            i.putExtra("camera", cameraId);
            context.startActivity(i);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only the listed ISO values have their own icon. Any other value, including the -1 a
     * long-click sets, shows the auto icon. The button is disabled in exposure modes 1, 2 and 4,
     * or when ISO is not supported.
     */
    public final void updateIsoButton() {
        ImageButton cISO = (ImageButton) findViewById(R.id.cISO);

        if (cISO != null) {
            int res = R.drawable.iso_auto;
            switch (capabilities.getIso()) {
                case 50:
                    res = R.drawable.iso_50;
                    break;
                case 100:
                    res = R.drawable.iso_100;
                    break;
                case 200:
                    res = R.drawable.iso_200;
                    break;
                case 400:
                    res = R.drawable.iso_400;
                    break;
                case 800:
                    res = R.drawable.iso_800;
                    break;
                case 1600:
                    res = R.drawable.iso_1600;
                    break;
                case 3200:
                    res = R.drawable.iso_3200;
                    break;
                case 6400:
                    res = R.drawable.iso_6400;
                    break;
                case 10000:
                    res = R.drawable.iso_10000;
                    break;
            }
            cISO.setImageResource(res);
            CameraUtils.setViewEnabledAnimated(
                    cISO,
                    capabilities.getExposureMode() != 2
                            && capabilities.getExposureMode() != 4
                            && capabilities.getExposureMode() != 1
                            && CameraCapabilities.isIsoSupported());
        }

        // Refreshes the parameter display so the ISO text follows the button; a non-positive ISO
        // is passed as -1, which hides it.
        ValueRange vr = new ValueRange(-2,
                capabilities.getIso() > 0 ? capabilities.getIso() : -1,
                -1.0,
                firstIsoUpdate ? -1 : -2);
        updateParameterDisplay(vr);
        firstIsoUpdate = false;
    }

    /**
     * Unknown metering modes keep the matrix icon, the same as mode 0.
     */
    public final void updateMeteringButton() {
        ImageButton cMetering = (ImageButton) findViewById(R.id.cMeteringMode);
        if (cMetering != null) {
            int res = R.drawable.metering_mode_matrix;
            switch (capabilities.getMeteringMode()) {
                case 0:
                    res = R.drawable.metering_mode_matrix;
                    break;
                case 1:
                    res = R.drawable.metering_mode_center;
                    break;
                case 2:
                    res = R.drawable.metering_mode_spot;
                    break;
                case 3:
                    res = R.drawable.metering_mode_touch;
                    break;
            }
            cMetering.setImageResource(res);
        }
    }

    /**
     * Compares against the white-balance strings of the platform Camera.Parameters; any other
     * value keeps the auto icon. getWhiteBalance must not return null, since equals is called on
     * its result.
     */
    public final void updateWhiteBalanceButton() {
        ImageButton cWhiteBalance = (ImageButton) findViewById(R.id.cWhiteBalance);

        if (cWhiteBalance != null) {
            int res = R.drawable.wb_auto;

            String wb = capabilities.getWhiteBalance();

            if (wb.equals(Camera.Parameters.WHITE_BALANCE_AUTO)) {
                res = R.drawable.wb_auto;
            }

            if (wb.equals("daylight")) {
                res = R.drawable.wb_sunny;
            }

            if (wb.equals("cloudy-daylight")) {
                res = R.drawable.wb_cloudy;
            }

            if (wb.equals("fluorescent")) {
                res = R.drawable.wb_fluorescent;
            }

            if (wb.equals("warm-fluorescent")) {
                res = R.drawable.wb_warm_fluorescent;
            }

            if (wb.equals("incandescent")) {
                res = R.drawable.wb_incandescent;
            }

            cWhiteBalance.setImageResource(res);
        }
    }

    /**
     * Modes outside 0 to 6 keep the auto icon. The focus rectangle is hidden in modes 2 and 6, and
     * the distance display is shown only for manual focus.
     */
    public final void updateFocusButton() {
        ImageButton cFocusMode = (ImageButton) findViewById(R.id.cFocusMode);
        if (cFocusMode != null) {
            int res = R.drawable.focus_auto_composite;

            switch (capabilities.getFocusMode()) {
                case 0:
                    res = R.drawable.focus_auto_composite;
                    break;
                case 1:
                    res = R.drawable.focus_macro_composite;
                    break;
                case 2:
                    res = R.drawable.focus_faces_composite;
                    break;
                case 3:
                    res = R.drawable.focus_tap_composite;
                    break;
                case 4:
                    res = R.drawable.focus_infinity_composite;
                    break;
                case 5:
                    res = R.drawable.focus_continuous_composite;
                    break;
                case 6:
                    res = R.drawable.focus_manual_composite;
                    break;
            }
            cFocusMode.setImageResource(res);
        }

        ImageView focusRect = (ImageView) findViewById(R.id.iFocusRect);
        if (focusRect != null) {
            switch (capabilities.getFocusMode()) {
                // faces and manual focus
                case 2:
                case 6:
                    focusRect.setVisibility(View.GONE);
                    break;
                default:
                    focusRect.setVisibility(View.VISIBLE);
                    break;
            }
        }

        if (focusDistanceDisplay != null) {
            focusDistanceDisplay.setVisibility(capabilities.isManualFocus() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Unknown flash modes show the off icon. The cFlash view may be either a plain ImageView or an
     * ImageSwitcher; an ImageSwitcher shows the new image in its next child with its animations.
     */
    public final void updateFlashButton() {
        View v = findViewById(R.id.cFlash);
        if (v != null) {
            int res = R.drawable.flash_off;
            switch (capabilities.getFlashMode()) {
                case 0:
                    res = R.drawable.flash_auto;
                    break;
                case 1:
                    res = R.drawable.flash_slow_sync;
                    break;
                case 2:
                    res = R.drawable.flash_base;
                    break;
                case 3:
                    res = R.drawable.flash_off;
                    break;
                case 4:
                    res = R.drawable.flash_continuous;
                    break;
                case 5:
                    res = R.drawable.flash_red_eye;
                    break;
                case 6:
                    res = R.drawable.flash_red_eye_fix;
                    break;
            }
            if (v instanceof ImageView) {
                ((ImageView)v).setImageResource(res);
            } else if (v instanceof ImageSwitcher) {
                ((ImageSwitcher) v).setImageResource(res);
            }
        }
    }

    /**
     * BRIGHTNESS_OVERRIDE_FULL forces maximum brightness for this window only, and OVERRIDE_NONE
     * hands control back to the system setting. The preference defaults to on.
     */
    public final void updateScreenBrightness() {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        boolean brightness = prefs.getBoolean("screen_brightness", true);
        WindowManager.LayoutParams layoutpars = getWindow().getAttributes();
        if (brightness)
            layoutpars.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        else
            layoutpars.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        getWindow().setAttributes(layoutpars);
    }

    public final void updateGeotagging() {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        String geotagging = prefs.getString("geotagging", "0");
        // "0" turns geotagging off and stops a running tracker. Any other value is parsed as the
        // tracker mode, reusing an existing tracker and starting it only if it is not running.
        if (geotagging.equals("0")) {
            if (locationTracker != null)
                locationTracker.stopUpdates();
            locationTracker = null;
        } else {
            if (locationTracker == null) {
                locationTracker = new LocationTracker(context);
                locationTracker.setListener(new LocationUpdateListener(this));
            }
            // Integer.valueOf throws on a non-numeric stored value. The mode is reapplied even to
            // a tracker that is already running.
            locationTracker.setProviderMode(Integer.valueOf(geotagging));
            if (!locationTracker.isUpdating()) {
                locationTracker.startUpdates();
            }
        }
    }

    /**
     * Called on every zoom key down and up. The view is looked up again each time, filled with the
     * current limits and zoom, and a single hide is scheduled one second later.
     */
    public final void updateZoomDisplay() {

        zoomDisplay = (ZoomDisplay) findViewById(R.id.zdZoomDisplay);
        if (zoomDisplay != null) {
            zoomDisplay.setMinZoom(CameraCapabilities
                    .getMinZoom());
            zoomDisplay.setMaxZoom(CameraCapabilities
                    .getMaxZoom());
            zoomDisplay.setZoomRatios(capabilities
                    .getZoomRatios());
            zoomDisplay.setZoom(capabilities.getZoom());
            zoomDisplay.setVisibility(View.VISIBLE);
            if (!zoomHideScheduled) {
                zoomHideScheduled = true;
                new Handler().postDelayed(new ZoomHideRunnable(
                        this), 1000);
            }
        }
    }

    /**
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery state
     * as soon as it is registered.
     */
    protected final void registerBatteryReceiver() {
        if (!batteryReceiverRegistered) {
            IntentFilter intentFilter = new IntentFilter(
                    Intent.ACTION_BATTERY_CHANGED);
            registerReceiver(batteryReceiver, intentFilter);
            batteryReceiverRegistered = true;
        }
    }

    /**
     * Public entry to closeAndFinish for other classes; false means canFinish vetoed the close.
     */
    public final boolean tryClose() {
        return closeAndFinish();
    }

    /**
     * Copies range, step, value and highlight bounds from capabilities, then invalidates the view
     * so it redraws with them.
     */
    public final void updateStopsDisplay() {
        StopsDisplay sdStopsDisplay = (StopsDisplay) findViewById(R.id.sdStopsDisplay);
        if (sdStopsDisplay != null) {
            sdStopsDisplay.setMinValue(capabilities.getMinExposureCompensation());
            sdStopsDisplay.setMaxValue(capabilities.getMaxExposureCompensation());
            sdStopsDisplay.setStep(capabilities.getExposureCompensationStep());
            sdStopsDisplay.setValue(capabilities.getExposureCompensation());
            sdStopsDisplay.setHighlightStart(capabilities.getEvHighlightStart());
            sdStopsDisplay.setHighlightEnd(capabilities.getEvHighlightEnd());
            sdStopsDisplay.invalidate();
        }
    }

    /**
     * The stops and buffer views use GONE, which frees their layout space. The parameter and
     * battery views use INVISIBLE, which keeps their place. Turning on the transparent bar hides
     * the bottom bar view. Every flag except the transparent bar defaults to shown.
     */
    protected final void updatePreferenceVisibility() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        boolean show_stops = prefs.getBoolean("show_stops_display", true);
        boolean show_parameters = prefs.getBoolean("show_parameters", true);
        boolean show_buffer = prefs.getBoolean("show_photo_buffer", true);
        boolean show_battery = prefs.getBoolean("show_battery_indicator", true);
        boolean transparent_bar = prefs.getBoolean("transparent_parameters_bar", false);

        View vStops = findViewById(R.id.sdStopsDisplay);
        View vParameters = findViewById(R.id.layoutParameterDisplay);
        View vBuffer = findViewById(R.id.tBufferStatus);
        View vBattery = findViewById(R.id.tBattery);
        View vBottomBar = findViewById(R.id.tBottomBar);

        if (vStops != null)
            vStops.setVisibility(show_stops ? View.VISIBLE : View.GONE);

        if (vParameters != null)
            vParameters.setVisibility(show_parameters ? View.VISIBLE : View.INVISIBLE);

        if (vBuffer != null)
            vBuffer.setVisibility(show_buffer? View.VISIBLE : View.GONE);

        if (vBattery != null)
            vBattery.setVisibility(show_battery? View.VISIBLE : View.INVISIBLE);

        if (vBottomBar != null)
            vBottomBar.setVisibility(transparent_bar? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Runs once for each opened camera, attaching the listeners to the new capabilities and
     * rebuilding the volume key controller around it. Registering the same preference listener
     * object again has no extra effect.
     */
    protected void setUpCameraListeners() {
        capabilities.setOnFocusModeListener(new FocusUpdateListener(this));
        capabilities.setOnExposureListener(new EvUpdateListener(this));
        capabilities.setOnWhiteBalanceListener(new WhiteBalanceUpdateListener(this));
        capabilities.setOnIsoListener(new IsoUpdateListener(this));
        capabilities.setOnPreviewSizeListener(new PreviewSizeListener(this));
        capabilities.setOnProgramModeListener(new ProgramModeUpdateListener(this));
        volumeKeyController = new VolumeKeyController(context, capabilities);
        volumeKeyController.setStepListener(new VolumeStepListener(this));
        PreferenceManager.getDefaultSharedPreferences(context)
                .registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Animates the alpha of every child of the indicator row, not of the row itself.
     */
    protected final void setIndicatorsAlpha(float alpha) {
        LinearLayout l = (LinearLayout) findViewById(R.id.lIndicators);
        if (l != null) {
            for (int i = 0; i < l.getChildCount(); i++) {
                ViewPropertyAnimator.animate(l.getChildAt(i)).alpha(
                        alpha);
            }
        }
    }

    protected void showStatus(int newState) {

    }

    protected void onFirstSurfaceChanged() {

    }

    /**
     * With compensation, rotation = (360 - (display + sensor + degrees) % 360) % 360. For example,
     * display 90, sensor 90 and degrees 0 give 180. Without compensation only degrees count: 90
     * gives 270, and 0 gives 0 because the outer % 360 turns 360 into 0.
     */
    protected final void setDisplayRotation(int degrees) {
        int camera_orientation = 0;
        int rotation;
        // Compensation adds the display rotation and the sensor orientation of the legacy camera
        // id to the requested degrees.
        if (CameraCompat.needsOrientationCompensation()) {
            int display_rotation = 0;
            switch (getWindowManager().getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_0:
                    display_rotation = 0;
                    break;
                case Surface.ROTATION_90:
                    display_rotation = 90;
                    break;
                case Surface.ROTATION_180:
                    display_rotation = 180;
                    break;
                case Surface.ROTATION_270:
                    display_rotation = 270;
                    break;
            }
            // Camera.getCameraInfo exists only from API 9, so earlier versions keep a sensor
            // orientation of 0.
            if (Build.VERSION.SDK_INT >= 9) {
                int cameraId = LegacyCameraWrapper.getCameraId();
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, info);
                camera_orientation = info.orientation;
            }
            rotation = (360 - (display_rotation + camera_orientation + degrees) % 360) % 360;
        } else {
            rotation = (360 - degrees % 360) % 360;
        }
        if (cameraBridge != null) {
            // Before API 14 the display orientation cannot change while the preview runs, so the
            // preview is stopped and restarted around the call.
            if (Build.VERSION.SDK_INT < 14)
                cameraBridge.stopPreview();
            cameraBridge.setDisplayOrientation(rotation);
            if (Build.VERSION.SDK_INT < 14)
                cameraBridge.startPreview();
        }
    }

    protected void onOverlayToggled(boolean visibility) {

    }

    protected void onFocusSkipped() {

    }

    protected void onPreviewError() {

    }

    protected void onFocusTouched() {

    }

    /**
     * Each control present in the layout gets this Activity as click and long-click handler, so
     * onClick and onLongClick dispatch on view id; missing views are skipped. The stops display is
     * cast to StopsDisplayTouch here and to StopsDisplay in updateStopsDisplay, so the view must
     * be both.
     */
    protected void bindClickListeners() {
        View evButton = findViewById(R.id.cEv);

        if (evButton != null) {
            evButton.setOnClickListener(this);
            evButton.setOnLongClickListener(this);
        }

        View isoButton = findViewById(R.id.cISO);

        if (isoButton != null) {
            isoButton.setOnClickListener(this);
            isoButton.setOnLongClickListener(this);
        }

        View mButton = findViewById(R.id.cMeteringMode);

        if (mButton != null) {
            mButton.setOnClickListener(this);
            mButton.setOnLongClickListener(this);
        }

        View wbButton = findViewById(R.id.cWhiteBalance);

        if (wbButton != null) {
            wbButton.setOnClickListener(this);
            wbButton.setOnLongClickListener(this);
        }

        View modesButton = findViewById(R.id.cFocusMode);

        if (modesButton != null) {
            modesButton.setOnClickListener(this);
            modesButton.setOnLongClickListener(this);
        }

        View cFlash = findViewById(R.id.cFlash);

        if (cFlash != null) {
            cFlash.setOnClickListener(this);
            cFlash.setOnLongClickListener(this);
        }

        stopsDisplayTouch = (StopsDisplayTouch) findViewById(R.id.sdStopsDisplay);
        if (stopsDisplayTouch != null) {
            stopsDisplayTouch.enableTouch();
            stopsDisplayTouch.setDisplayTouchListener(this);
            stopsDisplayTouch.setStopsChangeListener(this);
        }

        focusDistanceDisplay = (FocusDistanceDisplay) findViewById(R.id.fdFocusDistanceDisplay);
        if (focusDistanceDisplay != null) {
            focusDistanceDisplay.setOnTouchListener(new FocusDistanceTouchListener(this));
        }
    }

    /**
     * Must run before initPreview and addSwitchEffectOverlay, which look up views and use
     * cameraOverlay.
     */
    protected final void setLayout(int layout_id) {
        setContentView(layout_id);
        cameraOverlay = (CameraOverlay) findViewById(R.id.coCameraOverlay);
    }

    public final void setHistogramVisible(boolean show) {
        if (show) {
            // Both branches re-read isHistogramEnabled inside updateFrameCallback. `show` only
            // decides whether the histogram view is also hidden.
            updateFrameCallback();
        } else {
            updateFrameCallback();

            HistogramDisplay histogramDisplay = (HistogramDisplay) findViewById(R.id.hdHistogramDisplay);
            if (histogramDisplay != null) {
                histogramDisplay.active = false;
                histogramDisplay.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * An unchanged value is skipped, so selecting the current stop again does not reapply exposure
     * compensation.
     */
    @Override
    public final void onStopsSelected(int newValue) {
        if (newValue != capabilities.getExposureCompensation()) {
            capabilities.setExposureCompensation(newValue, true);
            updateStopsDisplay();
        }
    }

    public final void setLocationFixVisible(boolean show) {
        ImageView locationFixView = (ImageView) findViewById(R.id.iLocationFix);
        if (locationFixView != null) {
            locationFixView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * In widescreen mode the view takes the best preview size for the layout. Otherwise the view
     * is fitted to the picture size's aspect ratio inside the layout, and the nearest preview size
     * is chosen. The layout must already be measured, because its width and height are read
     * directly.
     */
    public final void setWidescreenViewfinder(boolean widescreen) {
        Log.d("BaseCamera", "setViewfinderWidescreen()");
        SurfaceView preview = (SurfaceView) findViewById(R.id.sPreview);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.layoutRelative);
        List<Resolution> resolutions = CameraCapabilities
                .getPreviewSizes();
        ViewGroup.LayoutParams lp = preview.getLayoutParams();
        Resolution bestPreviewSize;
        if (widescreen) {
            bestPreviewSize = CameraCapabilities
                    .getBestPreviewSize(resolutions, layout.getWidth(), layout.getHeight());
            lp.width = bestPreviewSize.width;
            lp.height = bestPreviewSize.height;
            preview.setLayoutParams(lp);
            cameraOverlay.setLayoutParams(lp);
        } else {
            Resolution defRes = capabilities.getPictureSize();
            int layoutHeight = layout.getHeight();
            int layoutWidth = layout.getWidth();
            int width = layoutWidth;
            int height = layoutHeight;
            // Example: a 1920x1080 layout and a 4000x3000 picture. 4/3 is less than 16/9, so width
            // = 1080 * 4000 / 3000 = 1440 and the view becomes 1440x1080.
            if ((float) defRes.width / (float) defRes.height < (float) width
                    / (float) height) {
                width = (int) ((float) height * (float) defRes.width / (float) defRes.height);
            } else {
                height = (int) ((float) width / (float) defRes.width * (float) defRes.height);
            }
            bestPreviewSize = CameraCapabilities.getOptimalPreviewSize(resolutions,
                    width, height);
            lp.width = width;
            lp.height = height;
            preview.setLayoutParams(lp);
            cameraOverlay.setLayoutParams(lp);
        }
        Log.d("BaseCamera", "setViewfinderWidescreen("
                + bestPreviewSize.width + ", "
                + bestPreviewSize.height + ")");
        // The holder is fixed to the chosen size and the camera preview is set to match.
        // previewWidth and previewHeight record it, so surfaceChanged can tell when the surface
        // has reached that size. Failures are only logged and leave the earlier sizes in place.
        if (cameraBridge != null) {
            try {
                preview.getHolder().setFixedSize(bestPreviewSize.width,
                        bestPreviewSize.height);
                CameraParameters p = cameraBridge.getParameters();
                p.setPreviewSize(bestPreviewSize.width, bestPreviewSize.height);
                cameraBridge.setParameters(p);
                previewWidth = bestPreviewSize.width;
                previewHeight = bestPreviewSize.height;
                Log.d("BaseCamera", "Current preview size: " + previewWidth + "x" + previewHeight);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void onStopsAdjusted() {

    }

    protected void onPreviewStarted() {

    }

    protected void onPreviewStopped() {

    }

    protected void onFocusChanged() {

    }

    protected void onParametersChanged() {

    }

    protected void onSurfaceFirstFrame() {

    }

    /** A tap on the preview focuses there, and the subclass decides what else a tap does. */
    final void handleSingleTap(MotionEvent event) {
        // Focus handling runs first, so onFocusTap sees the rectangle already moved and a focus
        // request already issued.
        handleFocusTouchEvent(this, event);
        onFocusTap((int) event.getX(), (int) event.getY());
    }

    /** Stops the focus rectangle's animation once autofocus has answered. */
    final void stopFocusIndicator() {
        View focusRect = findViewById(R.id.iFocusRect);
        if (focusRect != null) {
            focusRect.clearAnimation();
        }
    }

    /** A subclass may keep the camera closed, for example while pictures still develop. */
    protected boolean canStartCamera() {
        return true;
    }

    /**
     * Shows or hides the switch effect over the viewfinder, which subclasses draw through
     * onOverlayToggled. The switch box, the camera selector, is not that effect and stays shown.
     */
    protected final void setOverlayVisible(boolean visible) {
        onOverlayToggled(visible);
    }

    /** Turns the indicators with the controls. */
    protected final void rotateControls(float angle) {
        View indicators = findViewById(R.id.lIndicators);
        if (indicators != null) {
            ViewPropertyAnimator.animate(indicators).rotation(angle);
        }
    }

    protected void onFocusCompleted(boolean autofocused) {
    }

    protected void onPictureSize(int width, int height) {
    }

    protected void onEvChanged() {
    }

    protected void onIsoChanged() {
    }

    protected void onMeteringModeChanged() {
    }

    protected void onWhiteBalanceChanged() {
    }

    protected void onProgramModeChanged() {
    }

    protected void onFocusModeChanged() {
    }

    protected void onFlashModeChanged() {
    }

    protected void onCameraPrepared() {

    }

    /**
     * Called by handleSingleTap with the tap's coordinates on the preview.
     */
    public abstract void onFocusTap(int x, int y);

    /**
     * Called at the end of updateButtons after every successful camera start, so it may rely on
     * capabilities and on button visibility.
     */
    public abstract void initUi();

    /**
     * Parses string preferences with defaults of -1 for grid thickness and 0 for grid and crop
     * guides. It needs cameraOverlay, so it runs only after setLayout. Non-numeric values throw.
     */
    protected void applyOverlaySettings() {
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        int gridThickness = Integer.valueOf(settings.getString("grid_thickness",
                "-1"));
        int grid = Integer.valueOf(settings.getString("grid", "0"));
        int cropGuides = Integer.valueOf(settings.getString("crop_guides", "0"));
        cameraOverlay.setGridThickness(gridThickness);
        cameraOverlay.setGrid(grid);
        cameraOverlay.setCropGuides(cropGuides);
    }

    /**
     * Each control opens its settings panel anchored at the pressed button. The updater refreshes
     * the UI when the panel changes a setting, and this Activity, as PanelListener, is told when
     * the panel is shown or hidden. Unknown ids are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.cEv) {
            new EvCompensationPanel(this, capabilities)
                    .setUpdater(
                            new EvUpdateListener(this))
                    .setListener(this).setAnchorView(v).populate();
        } else if (id == R.id.cISO) {
            new IsoPanel(this, capabilities)
                    .setUpdater(new IsoUpdateListener(this))
                    .setListener(this).setAnchorView(v).populate();
        } else if (id == R.id.cMeteringMode) {
            new MeteringPanel(this, capabilities)
                    .setUpdater(
                            new MeteringUpdateListener(this))
                    .setListener(this).setAnchorView(v).populate();
        } else if (id == R.id.cWhiteBalance) {
            new WhiteBalancePanel(this, capabilities)
                    .setUpdater(
                            new WhiteBalanceUpdateListener(this))
                    .setListener(this).setAnchorView(v).populate();
        } else if (id == R.id.cFocusMode) {
            new FocusPanel(this, capabilities)
                    .setUpdater(
                            new FocusUpdateListener(this))
                    .setListener(this).setAnchorView(v).populate();
        } else if (id == R.id.cFlash) {
            new FlashPanel(this, capabilities)
                    .setUpdater(
                            new FlashUpdateListener(this))
                    .setListener(this).setAnchorView(v).populate();
        }
    }

    /**
     * Only camera extras 8 and 9 are accepted; any other value keeps cameraType at its default of
     * 8. The choice is posted as a sticky CompatSettings event, so subscribers that register later
     * still receive it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Makes this screen fade in instead of using the default transition.
        overridePendingTransition(R.anim.fade_in, 0);

        applyLanguage();

        if (getIntent() != null && getIntent().getExtras() != null)
            switch (getIntent().getExtras().getInt("camera", 8)) {
                case 8:
                case 9:
                    cameraType = getIntent().getExtras().getInt("camera", 8);
                    break;

                default:
                    break;
            }

        final CompatSettings settings = new CompatSettings();
        settings.cameraType = cameraType;
        EventBus.getDefault().postSticky(settings);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // Window features must be requested before any content is set, so subclasses call
        // setLayout only after this super.onCreate returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        feedbackPlayer = new FeedbackPlayer(context);
        backKeyHandler = new BackKeyHandler(context);

        gestureDetector = new GestureDetector(
            context, new CameraGestureListener(this)
        );
    }

    /**
     * EventBus delivers posted CameraEvent objects here only while registered, that is between
     * onResume and onPause.
     */
    public void onEvent(CameraEvent event) {
        showStatus(event.type);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                boolean finish;
                // Without double-back, one press closes the screen. With it, a press within 1500
                // ms of the previous one closes: presses at 0 and 1200 ms close, while presses at
                // 0 and 2000 ms only show the toast again. The time is updated on every press, so
                // each slow press restarts the window.
                if (!backKeyHandler.isDoubleBackEnabled()) {
                    finish = true;
                } else {
                    finish = false;
                    if (lastBackPressTime + 1500 > System.currentTimeMillis()) {
                        finish = true;
                        if (backPressToast != null) {
                            backPressToast.cancel();
                        }
                    } else {
                        if (backPressToast == null) {
                            backPressToast = CameraToast.makeText(BaseCamera.this, R.string.double_back_key_message, Toast.LENGTH_SHORT);
                        }
                        backPressToast.show();
                    }
                    lastBackPressTime = System.currentTimeMillis();
                }
                // Back is consumed even when canFinish vetoes closing, so the Activity is never
                // finished by the default handler.
                if (finish)
                    closeAndFinish();
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Volume keys reach the system, and so change volume, unless the controller exists
                // and is enabled.
                if (volumeKeyController != null
                        && volumeKeyController.isEnabled()) {
                    volumeKeyController.onVolumeUp();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (volumeKeyController != null
                        && volumeKeyController.isEnabled()) {
                    volumeKeyController.onVolumeDown();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_FOCUS:
                if (!shutterKeyDown) {
                    shutterKeyDown = true;
                    startAutoFocus();
                }
                return true;
            // Zoom runs only on the first down event of a press; key-repeat events are consumed
            // without zooming again.
            case KeyEvent.KEYCODE_ZOOM_IN:
                if (!zoomKeyDown) {
                    zoomKeyDown = true;
                    capabilities.zoomIn();
                    Log.d("Key controller", ">> Zoom in");
                    updateZoomDisplay();
                }
                return true;
            case KeyEvent.KEYCODE_ZOOM_OUT:
                if (!zoomKeyDown) {
                    zoomKeyDown = true;
                    capabilities.zoomOut();
                    Log.d("Key controller", "<< Zoom out");
                    updateZoomDisplay();
                }
                return true;

            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Volume, focus and zoom key-ups are always consumed, while other keys go to the
        // superclass. For zoom keys the zoom stops, the display is refreshed, and a
        // ZoomResetRunnable is posted 100 ms later.
        boolean returnValue = true;

        switch (keyCode) {

            case KeyEvent.KEYCODE_VOLUME_UP:

                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:

                break;
            case KeyEvent.KEYCODE_FOCUS:
                shutterKeyDown = false;
                break;
            case KeyEvent.KEYCODE_ZOOM_IN:
                new Handler().postDelayed(new ZoomResetRunnable(this), 100);
                capabilities.stopZoom();
                updateZoomDisplay();
                break;
            case KeyEvent.KEYCODE_ZOOM_OUT:
                new Handler().postDelayed(new ZoomResetRunnable(this), 100);
                capabilities.stopZoom();
                updateZoomDisplay();
                break;

            default:
                returnValue = super.onKeyUp(keyCode, event);
                break;
        }
        return returnValue;
    }

    /**
     * A long press resets the control's setting and redraws it: EV 0, ISO -1, metering 0, white
     * balance "auto", focus mode 0, and flash 3, the off icon in updateFlashButton.
     */
    @Override
    public boolean onLongClick(View v) {
        boolean consumed = true;

        int viewId = v.getId();

        if (viewId == R.id.cEv) {
            capabilities.setExposureCompensation(0, true);
            updateStopsDisplay();
        } else if (viewId == R.id.cISO) {
            capabilities.setIso(-1);
            updateIsoButton();
        } else if (viewId == R.id.cMeteringMode) {
            capabilities.setMeteringMode(0);
            hideMeterRect();
            updateMeteringButton();
        } else if (viewId == R.id.cWhiteBalance) {
            capabilities.setWhiteBalance("auto");
            updateWhiteBalanceButton();
        } else if (viewId == R.id.cFocusMode) {
            capabilities.setFocusMode(0);
            updateFocusButton();
        } else if (viewId == R.id.cFlash) {
            capabilities.setFlashMode(3);
            updateFlashButton();
        } else {
            consumed = false;
        }

        return consumed;
    }

    /**
     * Stops the preview but leaves the camera open; it is released in surfaceDestroyed or
     * closeAndFinish. EventBus is unregistered first, so no status events arrive while paused.
     */
    @Override
    protected void onPause() {
        EventBus.getDefault().unregister(this);
        if (previewRunning) {
            cameraBridge.stopPreview();
            previewRunning = false;
        }
        cameraReady = false;
        unregisterBatteryReceiver();

        super.onPause();
    }

    /**
     * Restarts the preview only for a camera still open from before; a freshly opened camera
     * starts its preview in surfaceChanged instead. The isRegistered check is needed because
     * EventBus.register throws for a subscriber that is already registered.
     */
    @Override
    protected void onResume() {
        super.onResume();
        registerBatteryReceiver();

        if (!previewRunning && cameraStarted) {
            cameraBridge.startPreview();
            previewRunning = true;
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outBundle) {
        // Nothing beyond the superclass state goes into the bundle; settings are persisted through
        // capabilities when a camera exists.
        super.onSaveInstanceState(outBundle);
        if (capabilities != null)
            capabilities.saveSettings();
    }

    /**
     * Dispatches on the changed key; each handled key returns at once and unknown keys are
     * ignored. This listener is registered in setUpCameraListeners, so capabilities exists
     * whenever it runs, although the camera may since have been released.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (key.equals("set_image_parameters")) {
            // Before the camera is ready the panel cannot be built, so the change is only recorded
            // for startCamera.
            if (!cameraReady) {
                imageParamsChanged = true;
            } else {
                showImageParameters();
            }
            return;
        }

        if (key.equals("show_stops_display")
                || key.equals("show_parameters")
                || key.equals("show_photo_buffer")
                || key.equals("show_battery_indicator")
                || key.equals("transparent_parameters_bar")) {
            updatePreferenceVisibility();
            return;
        }

        if (key.equals("show_histogram")) {
            // The histogram flag is read from capabilities rather than from prefs, so visibility
            // follows however capabilities interprets the preference.
            setHistogramVisible(capabilities.isHistogramEnabled());
            return;
        }

        if (key.equals("histogram_type") || key.equals("histogram_size") || key.equals("histogram_style")) {
            updateHistogram();
            return;
        }

        if (key.equals("widescreen_viewfinder")) {
            // The viewfinder resize also resets the preview size and the fixed surface size, which
            // triggers a new surfaceChanged.
            setWidescreenViewfinder(capabilities.isWidescreenViewfinder());
            return;
        }

        if (key.equals("screen_brightness")) {
            updateScreenBrightness();
            return;
        }

        if (key.equals("camera_sound") || key.equals("camera_sound_volume") || key.equals("camera_shutter_sound_set")) {
            // The whole sound configuration is reloaded for any of the three keys.
            feedbackPlayer.loadSettings(prefs);
            return;
        }

        if (key.equals(VolumeKeyController.functionPrefKey) || key.equals(VolumeKeyController.reversePrefKey)) {
            if (volumeKeyController != null)
                volumeKeyController.loadPreferences();
            return;
        }

        if (key.equals("geotagging")) {
            updateGeotagging();
            return;
        }

        if (key.equals("grid") || key.equals("crop_guides") || key.equals("grid_thickness")) {
            applyOverlaySettings();
            return;
        }

        if (key.equals("color_channels")) {
            // Capabilities are updated first, because updateHistogram reads getColorChannels.
            // parseInt throws on a non-numeric value. While the screen is stopped its camera is
            // released: the capabilities made on return load the value.
            if (cameraBridge != null)
                capabilities.setColorChannels(Integer.parseInt(prefs.getString("color_channels", "0")));
            updateColorChannels();
            return;
        }

        if (key.equals("language")) {
            applyLanguage();
            return;
        }
    }

    protected boolean canFinish() {
        return true;
    }

    protected void onBeforeClose() {

    }

    /**
     * With no camera yet, a PreviewRetryRunnable is posted 10 ms later. Otherwise the preview is
     * restarted on the surface. Non-legacy devices start it only when the surface already has the
     * size set by setWidescreenViewfinder, so a resize leads to another surfaceChanged first.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
        Log.d("BaseCamera", "surfaceChanged(" + width + ", " + height + ")");

        if (cameraBridge == null) {
            new Handler().postDelayed(new PreviewRetryRunnable(this), 10);
        } else {
            if (previewRunning) {
                cameraBridge.stopPreview();
                previewRunning = false;
            }

            // Example: with a recorded 1440x1080 preview, a surface reported at 1440x1080 starts
            // the preview, while one at 1920x1080 waits for the next change.
            if (cameraBridge != null && (CameraCompat.isLegacyDevice(this) ||
                    (width == previewWidth && height == previewHeight))) {
                try {
                    cameraBridge.setPreviewDisplay(holder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The frame callback is set before startPreview, so histogram frames arrive from
                // the first preview frame.
                updateFrameCallback();
                cameraBridge.startPreview();
                previewRunning = true;
                onPreviewStarted();
                // In focus mode 3, the stored tap rectangle is drawn again once the preview runs.
                if (capabilities.getFocusMode() == 3) {
                    repositionFocusRect();
                }
            }
            if (needsSetup) {
                needsSetup = false;
                onFirstSurfaceChanged();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Opening the camera is tied to surface creation, and updateButtons runs only after a
        // successful start.
        surfaceAvailable = true;
        if (startCamera())
            updateButtons();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The frame callback is cleared before stopCamera runs, so no preview frames arrive once
        // the surface is gone.
        if (cameraBridge != null) {
            cameraBridge.setPreviewCallback(null);
            stopCamera();
        }
    }

    /**
     * Defaults to 8. onCreate may change it to 9 from the "camera" extra, and startCamera opens a
     * camera by id only when it is 9.
     */
    private int cameraType = 8;

    /**
     * Attached to the preview surface in initPreview.
     */
    protected View.OnTouchListener touchListener = new TouchListener(this);

    /**
     * Passed to autoFocus in startAutoFocus.
     */
    com.evbeto.android.camera.compat.AutoFocusCallback autoFocusCallback = new FocusResultCallback(this);

    /**
     * Registered through registerBatteryReceiver in initPreview and onResume, and unregistered
     * through the flag-guarded helper in onPause and closeAndFinish.
     */
    BroadcastReceiver batteryReceiver = new BatteryReceiver(this);

    boolean meteringPointSet;
    protected float lastPinchSpacing;
    protected float lastTouchY;
    protected float zoomInSpacing;
    protected float zoomOutSpacing;

}
