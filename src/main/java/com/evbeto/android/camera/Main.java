/*
 * Runs the still-photo screen on top of BaseCamera: it turns shutter input into captures, keeps
 * the on-screen controls in step with the camera settings, and hands captured bytes to a
 * background job submitter. A press goes through onShutterPressed (self-timer) and fireShutter,
 * then the delay and focus choices (startDelayedCapture, tryCapture, requestCapture), then
 * startCapture, which either switches to the long-exposure preview-buffer path or calls
 * takePicture. The focus callbacks onFocusCompleted and onFocusSkipped resume a capture that was
 * waiting through the shared captureRequested, shutterPending and zoomSequencer fields, while
 * captureLock keeps a second capture from starting. takePicture reserves the file name in
 * pendingFilename, and saveJpegData later uses it to build a PhotoJob. The lifecycle opens the
 * camera and registers the submitter in onResume, releases both in onPause and onStop, and builds
 * the long-lived helpers once in onCreate.
 */
package com.evbeto.android.camera;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evbeto.android.camera.dialogs.IntervalometerToolbar;
import com.evbeto.android.camera.dialogs.ProgramModeDialog;
import com.evbeto.android.camera.dialogs.ShootingModeDialog;
import com.evbeto.android.camera.exposure.ExposureController;
import com.evbeto.android.camera.preferences.NewCameraPreferences;
import com.evbeto.android.camera.compat.DeviceUtils;
import com.evbeto.android.camera.compat.CameraController;
import com.evbeto.android.camera.compat.CameraParameters;
import com.evbeto.android.cameralib.device.ExtendedCameraDevice;
import com.evbeto.android.camera.compat.CameraCompat;
import com.evbeto.android.camera.compat.PictureCallback;
import com.evbeto.android.camera.compat.Resolution;
import com.evbeto.android.camera.compat.ShutterCallback;
import com.evbeto.android.corecamera.BaseCamera;
import com.evbeto.android.corecamera.CameraCapabilities;
import com.evbeto.android.corecamera.RepeatCounter;
import com.evbeto.android.corecamera.StopsDisplay;
import com.evbeto.android.corecamera.ValueRange;
import com.evbeto.android.corecamera.helpers.ActivityLauncher;
import com.evbeto.android.corecamera.helpers.AnimationFactory;
import com.evbeto.android.corecamera.ui.CameraToast;
import com.evbeto.android.corecamera.helpers.GalleryOpener;
import com.evbeto.android.corecamera.utils.InfoDialogBuilder;
import com.evbeto.android.corecamera.panel.EvCompensationPanel;
import com.evbeto.android.corecamera.panel.IsoPanel;
import com.evbeto.android.corecamera.panels.MeteringPanel;
import com.evbeto.android.corecamera.panel.PanelListener;
import com.evbeto.android.corecamera.stats.SampleReading;
import com.evbeto.android.corecamera.storage.FileHandle;
import com.evbeto.android.corecamera.storage.FileHandleList;
import com.evbeto.android.corecamera.ui.ShutterButton;
import com.evbeto.android.corecamera.ui.ShutterButtonListener;
import com.nineoldandroids.view.ViewPropertyAnimator;

import de.greenrobot.event.EventBus;

import org.apache.sanselan.ImageReadException;

import java.io.IOException;
import java.util.Locale;

/**
 * The activity is its own listener for preference changes, surface events, clicks, long clicks,
 * panels and the shutter button. bindClickListeners and onCreate attach it to the views and
 * helpers.
 */
public abstract class Main extends BaseCamera implements SharedPreferences.OnSharedPreferenceChangeListener,
        SurfaceHolder.Callback, View.OnClickListener, View.OnLongClickListener, PanelListener,
        ShutterButtonListener {

    /**
     * URI of the last saved picture. onCreate loads it, and so does a change of the "last_uri"
     * preference. The gallery button opens it only when it is not null.
     */
    protected Uri lastUri;

    /**
     * Set when a capture has to wait for focus. It is set by requestCapture, by onShutterReleased
     * during focusing and by onFocusTouched with tap to shoot. onFocusCompleted always clears it,
     * and onFocusSkipped clears it only when no sequence exists.
     */
    private boolean captureRequested;
    /**
     * Created first in onCreate, because updateOrientationLock and updateRotation read the UI
     * orientation from it.
     */
    private CameraPreferences cameraPreferences;
    /**
     * Created in onCreate, registered in onResume and unregistered in onPause and onBeforeClose.
     * updateBufferStatus shows its pending count.
     */
    protected PhotoJobSubmitter jobSubmitter;

    /**
     * Only a landscape UI orientation on API 9 or later gets sensor landscape, which follows both
     * landscape directions. Every other case, including a portrait setting, pins plain landscape.
     */
    private void updateOrientationLock() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && cameraPreferences.getUiOrientation() == Orientation.LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * hintShown limits the capture-intent hint to one toast while it stays true; the drawable
     * refresh runs on every call.
     */
    void refreshGalleryButton() {
        findViewById(R.id.cGallery).refreshDrawableState();

        if (isImageCaptureIntent && !hintShown) {
            CameraToast.makeText(this, "Tap the back key to return the picture to the app, or take another photo.", Toast.LENGTH_SHORT).show();
            hintShown = true;
        }
    }

    /**
     * Copies the stored raw flags, both false by default, into the static CameraCapabilities
     * state. initUi, a persisted toggleRawCapture and a raw preference change while the camera is
     * open all call it.
     */
    final void loadRawPreferences() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        CameraCapabilities.setRawCapture(prefs.getBoolean("raw_capture", false));
        CameraCapabilities.setRawCompression(prefs.getBoolean("raw_compression", false));
    }

    /**
     * Returns whether the requested state was applied. Only enabling can be refused; disabling
     * always goes through. Refusal message: a lite build on a device that supports raw gets the
     * lite message. Otherwise a system below API 21 gets the Android 5 message, and anything else
     * gets the unsupported message. For example, a lite build on a device without raw support on
     * API 23 falls through to the unsupported message.
     */
    final boolean toggleRawCapture(boolean enabled, boolean persist, boolean showToast) {
        boolean applied;

        if (enabled && (!CameraCapabilities.isRawSupported()
                || com.evbeto.android.corecamera.LicenseUtils.isLiteVersion(this))) {
            int message;
            if (com.evbeto.android.corecamera.LicenseUtils.isLiteVersion(this) && CameraCapabilities.isRawSupported()) {
                message = R.string.this_device_supports_raw_capture_but_it_is_not_available_on_the_lite_version;
            } else if (!DeviceUtils.isAtLeastApi21()) {
                message = R.string.raw_requires_android_5;
            } else {
                message = R.string.this_device_does_not_support_raw_capture;
            }

            if (message != 0) {
                CameraToast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

            applied = false;
        } else {
            // The session-only path changes the static flag without writing preferences and sets
            // rawChangePending.
            if (!persist) {
                // Apply for the current session only
                CameraCapabilities.setRawCapture(enabled);
                rawChangePending = true;
            } else {
                // commit writes synchronously, so loadRawPreferences reads the new value back and
                // the static flags match the stored ones.
                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("raw_capture", enabled).commit();
                loadRawPreferences();
            }

            if (showToast) {
                // The toast names the resulting format. File format 0 picks the JPEG strings and
                // any other value the PNG strings, and the DNG variants are used when raw is now
                // enabled.
                String format = enabled
                        ? capabilities.getFileFormat() == 0 ? getString(R.string.format_jpeg_dng)
                        : getString(R.string.format_png_dng)
                        : capabilities.getFileFormat() == 0 ? getString(R.string.format_jpeg) : getString(R.string.format_png);
                CameraToast.makeText(context, format, Toast.LENGTH_SHORT).show();
            }

            applied = true;
        }

        return applied;
    }

    private void requestCapture() {
        // Java precedence reads this as (not focusLocked and the focus mode is neither 2 nor 6) or
        // focusing. An ongoing focus always defers the capture. Modes 2 and 6 never trigger
        // autofocus here.
        if (!focusLocked && capabilities.getFocusMode() != 2 && capabilities.getFocusMode() != 6 || focusing) {
            // Disabling the lock stops a second press from starting another capture while focus
            // runs. onFocusCompleted or onFocusSkipped continues the capture because
            // captureRequested is set.
            captureLock.setEnabled(false);
            captureRequested = true;
            startAutoFocus();
        } else {
            // No focus is needed, so the capture starts without bypassing the lock. If the lock is
            // already disabled, nothing is taken.
            this.startCapture(false);
        }
    }

    /**
     * Runs only when the "ael_awbl_fix" preference is on; onCaptureFinished calls it after each
     * capture.
     */
    final void unlockAeAwb() {
        if (aelAwblFix) {
            capabilities.unlockAutoExposure();
            capabilities.unlockAutoWhiteBalance();
        }
    }

    /**
     * requestCapture already disabled the lock, so the first capture must bypass it. While a zoom
     * or bracket sequence exists, the next picture is taken directly, skipping startCapture's
     * readiness checks.
     */
    private void finishCapture() {
        if (zoomSequencer == null) {
            this.startCapture(true);
        } else {
            this.takePicture(false);
        }
    }

    /**
     * When focus is set to happen after the delay, the capture goes through the focus path.
     * Otherwise the capture starts right away.
     */
    final void tryCapture() {
        if (capabilities.shouldFocusAfterDelay()) {
            requestCapture();
        } else {
            this.startCapture(false);
        }
    }

    /**
     * The Handler binds to the calling thread's looper, so the runnable runs on that thread after
     * getDelayMillis. With no delay, control goes straight to tryCapture.
     */
    final void startDelayedCapture() {
        if (capabilities.isDelayEnabled()) {
            new Handler().postDelayed(new DelayedCaptureRunnable(this), capabilities.getDelayMillis());
        } else {
            tryCapture();
        }
    }

    /**
     * The activity itself, used wherever a Context is needed for preferences, toasts and dialogs.
     */
    Context context = this;
    /**
     * Set by onShutterHeld when it starts autofocus. onFocusCompleted then calls onShutterPressed
     * instead of finishCapture, and clears the flag at its end.
     */
    private boolean shutterPending = false;

    ExposureController longExposure = null;

    /**
     * Both callbacks are handed to cameraBridge.takePicture for each picture.
     */
    ShutterCallback cameraCallback = new MainShutterCallback(this);
    PictureCallback captureCallback = new MainPictureCallback(this);

    /**
     * -1 means no UI rotation has been applied yet. initUi resets it so the next updateRotation
     * always rotates the controls and sets display rotation 0.
     */
    protected int lastOrientationIndex = -1;

    /**
     * Capture orientation in degrees from the latest updateRotation. takePicture passes it to the
     * camera, and saveJpegData converts it to the EXIF orientation.
     */
    private int captureRotation = 0;

    /**
     * Preview resolution saved when the long-exposure path switches the preview to the liveview
     * resolution.
     */
    Resolution liveviewSize;

    /**
     * Non-null once a zoom or bracket sequence has started. finishCapture and onFocusSkipped
     * branch on it.
     */
    ZoomSequencer zoomSequencer = null;
    /**
     * Stores the argument of the latest takePicture call.
     */
    boolean bufferOnly;
    /**
     * Ringer mode from before takePicture silenced the phone. It is saved only on the calls that
     * switch to silent.
     */
    int savedRingerMode;

    /**
     * Counts focus failures in a row when no capture was waiting, and a success resets it to 0.
     */
    private int focusFailureCount = 0;

    protected boolean isImageCaptureIntent = false;
    /**
     * EXTRA_OUTPUT of a capture intent as a string, or null. saveJpegData writes the picture there
     * for the intent.
     */
    String outputUri = null;

    /**
     * Records whether the long-exposure start switched shooting mode 1 to 4.
     */
    boolean sequenceMode;
    private boolean hintShown = false;

    /**
     * While true, takePicture returns at once and refreshImageParameters starts nothing.
     * takePicture sets it just before asking the camera for a picture.
     */
    boolean saving = false;

    /**
     * Picks a name not yet in the storage folder by generating candidates until one is free.
     * Scheme -2 uses the date name and adds a four-digit suffix from the second try on, with the
     * PNG or JPG extension in the configured case. The other schemes format the file counter with
     * a prefix and always use an upper-case extension.
     */
    private String nextFilename() {
        String basename = null;

        // First check if there are some conflicts...
        Log.e("CFV5", "getNewFilename: " + System.currentTimeMillis());
        // The folder is listed once, and every candidate is checked against this one listing.
        FileHandleList handles = capabilities.getStorageFolder().listFiles();
        Log.e("CFV5", "getNewFilename: " + System.currentTimeMillis());

        int j = 0;
        boolean exists = false;
        do {
            if (capabilities.getFileNamingScheme() == -2) {
                basename = capabilities.getDateFileName();

                // The first try has no suffix; the second gets "_0001", then "_0002", and so on.
                if (j > 0)
                    basename = basename + String.format("_%04d", j);

                switch (capabilities.getFileFormat()) {
                    case 1:
                        if (capabilities.useLowercaseExtension())
                            basename = String.format("%s.png", basename);
                        else
                            basename = String.format("%s.PNG", basename);
                        break;
                    default:
                        if (capabilities.useLowercaseExtension())
                            basename = String.format("%s.jpg", basename);
                        else
                            basename = String.format("%s.JPG", basename);
                        break;
                }

                j++;
            } else {
                // The counter advances on every try, so a taken name uses up its number. For
                // example, counter 42 with scheme 2 tries IMG_0042.JPG, and if that exists the
                // next try is IMG_0043.JPG.
                int number = capabilities.getFileCounter();
                capabilities.incrementFileCounter();

                String formatString;
                switch (capabilities.getFileNamingScheme()) {
                    case -1:
                        formatString = capabilities.getCustomFilePrefix() + "%04d";
                        break;
                    case 1:
                        formatString = "DSC0%04d";
                        break;
                    case 2:
                        formatString = "IMG_%04d";
                        break;
                    case 3:
                        formatString = "PICT%04d";
                        break;
                    default:
                        formatString = "DSC_%04d";
                }

                switch (capabilities.getFileFormat()) {
                    case 1:
                        basename = String.format(formatString + ".PNG", number);
                        break;
                    default:
                        basename = String.format(formatString + ".JPG", number);
                        break;
                }
            }

            exists = handles.containsBaseName(basename);
        } while (exists);

        return basename;
    }

    /**
     * Turns the device rotation into a capture orientation and rotates the on-screen controls to
     * match. A rotation of -1 keeps the previous state. The sensor orientation defaults to 90 and
     * is read from camera 0 on API 9 or later; a failed read keeps 90.
     */
    void updateRotation(final int rotation) {
        if (rotation == -1) {
            return; // don't change from the last set value
        }

        int cameraRotation = 90;

        if (com.evbeto.android.corecamera.CameraUtils.isAtLeastApi9()) {
            try {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(0, cameraInfo);
                cameraRotation = cameraInfo.orientation;
            } catch (Exception ignored) {
            }
        }

        // Rounds to the nearest quarter turn and adds the sensor orientation. For example,
        // rotation 100 becomes 145 / 90 * 90 = 90, plus 90 gives 180. Rotation 350 becomes 360,
        // plus 90 gives 450 % 360 = 90.
        int orientation = ((rotation + 45) / 90 * 90 + cameraRotation) % 360;
        // Set before the early return below, so the capture orientation follows the device even
        // when the controls need no change.
        captureRotation = orientation;

        // Adjust orientation with info coming from the orientation listener
        // every time the
        // orientation of the camera changes
        int orientationIndex = 0;

        // 180 maps to index 3 and 270 to index 2. A sum that is not a multiple of 90 keeps index
        // 0.
        switch (orientation) {
            case 0:
                orientationIndex = 0;
                break;
            case 90:
                orientationIndex = 1;
                break;
            case 180:
                orientationIndex = 3;
                break;
            case 270:
                orientationIndex = 2;
                break;
            default:
                break;
        }

        // The controls are already turned for this index, so nothing is redone. The first call
        // after a reset always passes because lastOrientationIndex is -1.
        if ((orientationIndex == lastOrientationIndex)
                && (lastOrientationIndex != -1))
            return;

        View btnCapture = findViewById(R.id.cCapture);
        View btnPreferences = findViewById(R.id.cPreferences);
        View btnProgrammedMode = findViewById(R.id.cMode);
        View btnShootingMode = findViewById(R.id.cShootingMode);
        View btnFlashMode = findViewById(R.id.cFlash);
        View btnGallery = findViewById(R.id.cGallery);
        View btnWhiteBalance = findViewById(R.id.cWhiteBalance);
        View btnFocusMode = findViewById(R.id.cFocusMode);
        View btnMeteringMode = findViewById(R.id.cMeteringMode);
        View btnISO = findViewById(R.id.cISO);
        View btnEV = findViewById(R.id.cEv);
        View btnSwitchToVideo = findViewById(R.id.cSwitchToVideo);

        float angle = CameraCapabilities.getRotationForOrientation(orientationIndex);

        // A display at ROTATION_270 turns the other way, so the angle is mirrored.
        if (getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_270) {
            angle = -angle;
        }

        // For one model an odd multiple of 90 is turned half a turn. For example, 90 becomes 270
        // and -90 becomes 90.
        if (CameraCapabilities.isModel("nexus 5x") && (angle + 90) % 180 == 0) {
            angle = (angle + 180) % 360;
        }

        ViewPropertyAnimator.animate(btnCapture).rotation(angle);
        ViewPropertyAnimator.animate(btnPreferences).rotation(angle);
        ViewPropertyAnimator.animate(btnProgrammedMode).rotation(angle);
        ViewPropertyAnimator.animate(btnShootingMode).rotation(angle);
        // A hidden flash button keeps its rotation.
        if (btnFlashMode.getVisibility() == View.VISIBLE)
            ViewPropertyAnimator.animate(btnFlashMode).rotation(angle);
        ViewPropertyAnimator.animate(btnGallery).rotation(angle);
        ViewPropertyAnimator.animate(btnWhiteBalance).rotation(angle);
        ViewPropertyAnimator.animate(btnFocusMode).rotation(angle);
        ViewPropertyAnimator.animate(btnMeteringMode).rotation(angle);
        ViewPropertyAnimator.animate(btnISO).rotation(angle);
        ViewPropertyAnimator.animate(btnEV).rotation(angle);
        ViewPropertyAnimator.animate(btnSwitchToVideo).rotation(angle);

        if (getSwitchEffectOverlay() != null)
            getSwitchEffectOverlay().setBoxDrawableRotation(angle);

        rotateControls(angle);

        com.evbeto.android.corecamera.events.ValueHolder evt = new com.evbeto.android.corecamera.events.ValueHolder();
        evt.value = orientationIndex;

        // The index is posted as a sticky event, so a subscriber that registers later still
        // receives the latest value.
        EventBus.getDefault().postSticky(evt);

        // The first rotation, or a portrait UI, sets display rotation 0. After that only indexes 0
        // and 3 (0 and 180 degrees) set it, and indexes 1 and 2 leave the display rotation as it
        // was.
        if ((lastOrientationIndex == -1)
                || (cameraPreferences.getUiOrientation() == Orientation.PORTRAIT))
            setDisplayRotation(0);
        else if ((orientationIndex == 0) || (orientationIndex == 3))
            setDisplayRotation(orientation);

        lastOrientationIndex = orientationIndex;
    }

    /**
     * Returns true when a capture started. It runs only with the lock enabled or bypassed, and
     * disables the lock on entry. Exposure mode 3 switches to frame capture from the preview. Any
     * other mode needs cameraReady and no focus in progress, and clears cameraReady so a second
     * call cannot take another picture before restartPreview sets it again.
     */
    private boolean startCapture(boolean bypassLock) {
        boolean captureStarted = false;

        if (captureLock.isEnabled() || bypassLock) {
            captureLock.setEnabled(false);

            if (capabilities.getExposureMode() == 3)
            {
                cameraBridge.setPreviewCallback(null);

                showStatus(1);

                // The current preview size is saved in liveviewSize before the preview is
                // restarted at the liveview resolution.
                liveviewSize = CameraCapabilities.getCurrentPreviewResolution();

                Resolution sizeResolution = capabilities.getLiveviewResolution();
                cameraBridge.stopPreview();

                capabilities.setPreviewResolution(sizeResolution);
                cameraBridge.startPreview();
                feedbackPlayer.stop();
                // One callback buffer of width times height times 3 bytes; for 640 by 480 that is
                // 921,600 bytes.
                byte[] buffer = new byte[sizeResolution.width * sizeResolution.height * 3];
                cameraBridge.addCallbackBuffer(buffer);

                cameraBridge.setPreviewCallbackWithBuffer(new LongExposureCapture(this));

                // Shooting mode 1 is replaced by mode 4 for the long exposure, and sequenceMode
                // records the switch.
                if (capabilities.getShootingMode() == 1) {
                    sequenceMode = true;
                    capabilities.setShootingMode(4);
                } else {
                    sequenceMode = false;
                }

                captureStarted = true;
            } else if (cameraReady && !focusing) {
                cameraReady = false;

                if (!CameraCompat.isLegacyDevice(this))
                    cameraBridge.setPreviewCallback(null);
                else
                    cameraBridge.setPreviewCallback(null);

                // Zoom sequences only run in program mode 0; a bracket of more than one shot runs
                // its compensations the same way, in place of the zoom steps. The shutter already
                // waited for the capture delay (fireShutter).
                boolean bracket = capabilities.getBracketingShots() > 1;
                if (capabilities.isZoomSequenceEnabled() && capabilities.getExposureMode() == 0 || bracket) {
                    showStatus(1);

                    // The sequencer advances to its first step before the first picture, so that
                    // picture already uses the first zoom or compensation value.
                    zoomSequencer = new ZoomSequencer(capabilities, bracket);
                    zoomSequencer.nextStep();

                    takePicture(false);
                } else
                    takePicture(false);

                captureStarted = true;
            }
        }

        return captureStarted;
    }

    /**
     * Starts a camera capture. With bufferOnly it is a parameter reading that skips the storage
     * check, orientation, GPS and naming. It returns at once while a save is in progress. With no
     * space left it shows a dialog: remaining 0 means storage is full, and -1 means storage is
     * unmounted. Any other non-positive value shows nothing.
     */
    final void takePicture(boolean bufferOnly) {
        if (this.saving)
            return;

        int remaining = capabilities.getRemainingPictures();
        if (remaining > 0 || bufferOnly) {
            // Enable mute
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // The system stream is muted for every capture. The ringer goes silent only when the
            // feedback player is off or for a buffer-only shot.
            am.setStreamMute(AudioManager.STREAM_SYSTEM, true);

            if (!feedbackPlayer.isEnabled() || bufferOnly) {
                savedRingerMode = am.getRingerMode();
                am.setRingerMode(AudioManager.RINGER_MODE_SILENT);
            }

            if (!bufferOnly) {
                capabilities.setCaptureOrientation(captureRotation);

                if (locationTracker != null) {
                    if (locationTracker.hasLocation()) {
                        // The fix time is divided by 1000 before being stored with the
                        // coordinates. Without a tracker or a fix, old GPS data is cleared so it
                        // is not written into the new picture.
                        long shutterTime = locationTracker.getFixTime() / 1000;

                        CameraCapabilities.setGpsData(
                                locationTracker.getLatitude(),
                                locationTracker.getLongitude(),
                                locationTracker.getAltitude(),
                                shutterTime);
                    } else
                        CameraCapabilities.clearGpsData();
                } else
                    CameraCapabilities.clearGpsData();

                // Saves the file name
                pendingFilename = nextFilename();

                // The DNG keeps the picture's base name. The last four characters, the dot and
                // extension, are replaced, for example IMG_0042.JPG becomes IMG_0042.DNG. A name
                // of four characters or fewer gets the extension added instead.
                if (CameraCapabilities.isRawCaptureEnabled()) {
                    FileHandle dngFolder = capabilities.getStorageFolder();
                    String dngFileName = pendingFilename == null ? null
                            : pendingFilename.length() <= 4
                            ? String.format("%s.%s", pendingFilename,
                            capabilities.useLowercaseExtension() ? "dng" : "DNG")
                            : String.format("%s.%s",
                            pendingFilename.substring(0, pendingFilename.length() - 4),
                            capabilities.useLowercaseExtension() ? "dng" : "DNG");

                    // The DNG file is created in the storage folder now, and its URI is stored for
                    // the raw capture.
                    String dngPath = dngFolder.createFile("image/x-adobe-dng", dngFileName).getUri().toString();
                    CameraCapabilities.setDngPath(dngPath);
                }
            }

            this.bufferOnly = bufferOnly;

            if (!saving) {
                saving = true;

                // fix to save photos in raw on Oneplus One devices
                if (capabilities.getShootingMode() != 3) {
                    // restoreOnePlusRawAndJpeg checks the same manufacturer, model and
                    // shooting-mode condition to set the parameter back to 0.
                    if (CameraCapabilities.isManufacturer("oneplus") &&
                            CameraCapabilities.isModel("a0001")) { // check also the device is a oneplus one
                        final CameraParameters params = cameraBridge.getParameters();
                        params.setParameter("raw-and-jpeg", "1");
                        cameraBridge.setParameters(params);
                    }
                }

                // Take picture
                cameraBridge.takePicture(cameraCallback, captureCallback);
            }
        } else if (remaining == 0)
            new InfoDialogBuilder(this, "e-not-enough-storage")
                    .setMessage(R.string.error_not_enough_storage_message)
                    .setPositiveButton(android.R.string.ok, null).show();
        else if (remaining == -1)
            new InfoDialogBuilder(this, "e-memory-unmounted")
                    .setMessage(R.string.error_memory_unmounted_message)
                    .setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * Must use the same conditions as the branch in takePicture, otherwise the parameter
     * would stay set to 1.
     */
    final void restoreOnePlusRawAndJpeg() {
        if (capabilities.getShootingMode() != 3 && CameraCapabilities.isManufacturer("oneplus")
                && CameraCapabilities.isModel("a0001")) {
            final CameraParameters params = cameraBridge.getParameters();
            params.setParameter("raw-and-jpeg", "0");
            cameraBridge.setParameters(params);
        }
    }

    /**
     * Name reserved by takePicture for the next saved picture. saveJpegData uses it and sets it
     * back to null.
     */
    private String pendingFilename = null;
    /**
     * Enabled in onCreate and onResume when the device can detect orientation, and disabled in
     * onPause.
     */
    private OrientationListener orientationListener;

    /**
     * ************************** IMAGE CAPTURE FUNCTIONS ******************
     */

    boolean rawChangePending = false;

    /**
     * State 0 also clears focusLocked. The rectangle stays as it is while focus is still running.
     */
    @Override
    public final void onShutterCancelled() {
        keyHeld = false;

        if (!focusing)
            this.onFocusStateChanged(0);
    }

    /**
     * In burst mode the release only clears keyHeld, because onShutterHeld already fired the
     * shutter. Otherwise a release during focusing leaves the capture to onFocusCompleted.
     */
    @Override
    public final void onShutterReleased() {
        keyHeld = false;

        if (!capabilities.isBurstMode()) {
            if (focusing) {
                captureRequested = true;
            } else {
                this.onShutterPressed();
            }
        }
    }

    /**
     * True while a shutter key or the shutter button is held. onShutterHeld and onKeyDown set it,
     * and release, cancel and key-up clear it.
     */
    boolean keyHeld = false;

    public final void updateModeButtons() {
        // Set the program mode icon
        ImageButton programModeButton = (ImageButton) findViewById(R.id.cMode);

        int icon = R.drawable.program_auto;

        // Exposure modes 1 to 5 share one icon. A value outside 0 to 7 keeps the auto icon.
        switch (capabilities.getExposureMode()) {
            case 0:
                icon = R.drawable.program_auto;
                break;
            case 7:
                icon = R.drawable.program_manual;
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                icon = R.drawable.program_shutter_priority;
                break;
            case 6:
                icon = R.drawable.program_aperture;
                break;
        }

        programModeButton.setImageResource(icon);

        // Enable the controls based on mode
        boolean manual = false;
        // Modes 1, 2, 4 and 5 disable the EV, metering and stops controls. Every other mode,
        // including 0, 3, 6 and 7, leaves them on. White balance also stays on in exposure
        // mode 5.
        switch (capabilities.getExposureMode()) {
            case 1:
            case 2:
            case 4:
            case 5:
                manual = false;
                break;
            default:
                manual = true;
        }

        // Refreshed here because the exposure time shown depends on the mode; mode 3 shows the
        // long exposure time.
        updateExposureTimeDisplay();
        com.evbeto.android.corecamera.CameraUtils.setViewEnabledAnimated(findViewById(R.id.cEv), manual);
        com.evbeto.android.corecamera.CameraUtils.setViewEnabledAnimated(findViewById(R.id.cWhiteBalance), manual || capabilities.isExposureMode(5));
        com.evbeto.android.corecamera.CameraUtils.setViewEnabledAnimated(findViewById(R.id.cMeteringMode), manual);

        com.evbeto.android.corecamera.CameraUtils.setViewEnabledAnimated(findViewById(R.id.sdStopsDisplay), manual);

    }

    /** The shooting-mode button shows the self-timer. */
    final void updateShootingModeButton() {
        ImageButton button = (ImageButton) findViewById(R.id.cShootingMode);
        // Before the camera opens there are no settings to show yet.
        if (button != null && capabilities != null) {
            // Only 2, 5 and 10 seconds have icons. Any other value, including 0, shows the off
            // icon.
            switch (capabilities.getSelfTimerSeconds()) {
                case 2:
                    button.setImageResource(R.drawable.selftimer_2_composite);
                    break;
                case 5:
                    button.setImageResource(R.drawable.selftimer_5_composite);
                    break;
                case 10:
                    button.setImageResource(R.drawable.selftimer_10_composite);
                    break;
                default:
                    button.setImageResource(R.drawable.selftimer_off_composite);
                    break;
            }
        }
    }

    /** With tap to shoot, the tap that focuses also takes the picture once focused. */
    @Override
    public final void onFocusTap(int x, int y) {
        if (capabilities.isTapToShoot() && captureLock.isEnabled()) {
            fireShutter();
        }
    }

    /**
     * The cast relies on the layout's capture view being a ShutterButton, which bindClickListeners
     * also relies on.
     */
    final ShutterButton getShutterButton() {
        return (ShutterButton) findViewById(R.id.cCapture);
    }

    /**
     * The legacy camera stops its preview to take a picture; this starts it again and gives the
     * histogram back the frames that the capture took from it.
     */
    final void restartPreview() {
        updateFrameCallback();
        cameraBridge.startPreview();
        previewRunning = true;
        // cameraReady lets startCapture's normal branch take a picture again.
        cameraReady = true;
    }

    /** Takes the next burst picture while the shutter is still held. */
    final void takeNextBurstPicture() {
        restartPreview();
        // The lock is bypassed because the previous burst picture left it disabled.
        startCapture(true);
    }

    /** Shows the compensation and the bracket on the stops display after either changed. */
    final void updateStopsAndBracketing() {
        updateStopsDisplay();
        StopsDisplay stops = (StopsDisplay) findViewById(R.id.sdStopsDisplay);
        if (stops != null) {
            // The display takes the bracket's shot count and step along with the compensation
            // shown by updateStopsDisplay.
            stops.setShotCount(capabilities.getBracketingShots());
            stops.setStepCount(capabilities.getBracketingStep());
            stops.invalidate();
        }
    }

    /** The long exposure is over: the shutter is free again, and the frames go back to the histogram. */
    final void resetBusyState() {
        updateFrameCallback();
        captureLock.setEnabled(true);
        showStatus(0);
    }

    /** Leaving touch metering also hides its rectangle. */
    final void hideMeterRectUnlessTouch() {
        if (capabilities.getMeteringMode() != 3) {
            hideMeterRect();
        }
    }

    final void refreshMeteringButton() {
        updateMeteringButton();
    }

    /** Shows every setting of the capabilities on the screen. */
    final void updateSettingsUi() {
        updateExposureTimeDisplay();
        updateFocusButton();
        updateWhiteBalanceButton();
        updateMeteringButton();
        updateModeButtons();
        updateIsoButton();
        updateFlashButton();
        updateShootingModeButton();
        updateStopsDisplay();
    }

    /**
     * Static helpers that act on the given activity. Each one reads the current lock and stores
     * its opposite.
     */
    static void toggleExposureLock(Main main) {
        main.capabilities.setAeLocked(!main.capabilities.isAeLocked());
    }

    static void toggleAwbLock(Main main) {
        main.capabilities.setAwbLocked(!main.capabilities.isAwbLocked());
    }

    static void toggleFocusLock(Main main) {
        main.capabilities.setFocusLocked(!main.capabilities.isFocusLocked());
    }

    /** Steps to the next flash mode that the device has. */
    static void toggleFlashMode(Main main) {
        for (int i = 1; i <= 7; i++) {
            int mode = (main.capabilities.getFlashMode() + i) % 7;
            if (main.capabilities.isFlashModeSupported(mode)) {
                main.capabilities.setFlashMode(mode);
                break;
            }
        }
        main.updateFlashButton();
    }

    /**
     * Locks (or unlocks) the exposure, and with the flags also the white balance and the focus.
     * Returns whether the exposure lock is supported.
     */
    static boolean setLocks(Main main, boolean lock, boolean whiteBalance, boolean focus) {
        if (!main.capabilities.isAeLockSupported()) {
            return false;
        }
        main.capabilities.setAeLocked(lock);
        // The white balance lock is set only where supported. The focus lock is set whenever the
        // flag asks for it, without a support check.
        if (whiteBalance && main.capabilities.isAwbLockSupported()) {
            main.capabilities.setAwbLocked(lock);
        }
        if (focus) {
            main.capabilities.setFocusLocked(lock);
        }
        return true;
    }

    /**
     * Shows the toolbar, sets status 1 and attaches the tick listener before restart, so the first
     * tick already reaches the listener.
     */
    public final void startIntervalometer() {
        RepeatCounter repeater = capabilities.getIntervalometer();

        IntervalometerToolbar toolbar = new IntervalometerToolbar(context, repeater);
        toolbar.setListener(new IntervalometerToolbarListener(this, repeater));
        toolbar.showToolbar();

        this.showStatus(1);
        repeater.setListener(new IntervalometerTickListener(this, toolbar, repeater));
        repeater.restart();
    }

    public final void runSelfTest() {
        // Both dialogs are posted 50 ms later on a handler of the calling thread.
        new Handler().postDelayed(new SelfTestDialogTask(this), 50L);
    }

    public final void showCameraInformation() {
        new Handler().postDelayed(new CameraInfoDialogTask(this), 50L);
    }

    @Override
    public final void onStopsTouchStarted() {
        super.onStopsTouchStarted();
        // Status 2 while the stops display is touched, 3 while a panel is open. Status 0 returns
        // the controls to normal.
        this.showStatus(2);
    }

    @Override
    public final void onStopsTouchFinished() {
        super.onStopsTouchFinished();
        this.showStatus(0);
    }

    @Override
    public final void onPanelShown() {
        this.showStatus(3);
    }

    @Override
    public final void onPanelHidden() {
        this.showStatus(0);
    }

    @Override
    protected final void onPreviewStarted() {
        super.onPreviewStarted();
        // The controls are rotated again for the current device orientation once the preview runs.
        this.updateRotation(capabilities.getDeviceOrientation());
    }

    @Override
    public final void onFocusStateChanged(int state) {
        final ImageView focusRect = (ImageView) findViewById(R.id.iFocusRect);

        // States other than 0, 1 and 2 leave both the rectangle and focusLocked unchanged.
        switch (state) {
            case 0:
                focusRect.setImageResource(R.drawable.focus_rect_unfocused);
                focusLocked = false;
                break;
            case 1:
                focusRect.setImageResource(R.drawable.focus_rect_focused);
                focusLocked = true;
                // A success plays feedback sound 0 and a failure sound 4, each only when a
                // feedback player exists.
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

    @Override
    public final void onPictureSize(int width, int height) {
        ImageView iPictureResolution = (ImageView) findViewById(R.id.iPictureResolution);
        if (iPictureResolution != null) {
            // Megapixels, rounded and kept between 1 and 32. For example, 4000 by 3000 gives 12
            // and the picturesize_12m drawable. 640 by 480 gives 0.31, which rounds to 0 and is
            // raised to 1.
            int resolution = Math.round(width * height / 1E06F);
            if (resolution <= 0) {
                resolution = 1;
            }
            if (resolution > 32) {
                resolution = 32;
            }

            // Locale.ENGLISH keeps the digits in the drawable name ASCII on every device locale.
            iPictureResolution
                    .setImageResource(com.evbeto.android.corecamera.CameraUtils
                            .getStaticIntField(String.format(
                                            Locale.ENGLISH,
                                            "picturesize_%dm", resolution),
                                    R.drawable.class));
            iPictureResolution.setVisibility(View.VISIBLE);
            iPictureResolution.bringToFront();
        }
        // This mostly refreshes captureRotation; the controls turn only when the orientation index
        // changed.
        updateRotation(capabilities.getDeviceOrientation());
    }

    /**
     * When storage is unmounted, the storage location is also reset before the refresh.
     * capabilities is checked because it can be null when this runs.
     */
    public final void onStorageMounted(boolean mounted) {
        if (mounted) {
            com.evbeto.android.corecamera.CameraUtils.setScanMedia(context, false);
            if (capabilities != null) {
                capabilities.refreshStorage();
            }
        } else {
            com.evbeto.android.corecamera.CameraUtils.setScanMedia(context, true);
            if (capabilities != null) {
                capabilities.resetStorageLocation();
                capabilities.refreshStorage();
            }
        }
    }

    /**
     * Reads the aperture, exposure time and ISO from the captured frame's metadata and shows them.
     * A read failure prints the stack trace and leaves the display unchanged.
     */
    public final void showImageParameters(byte[] frame) {
        XmpExifWriter rawExif = null;
        try {
            rawExif = new XmpExifWriter(frame, context);

            // Get values EV, F and S and update the value range holder
            double fnumber = rawExif.getApertureValue();
            double ss = rawExif.getExposureTime();
            int iso = rawExif.getIso();
            ValueRange valueRange = new ValueRange(0, iso, ss, fnumber);
            updateParameterDisplay(valueRange);
        } catch (ImageReadException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void initUi() {

        capabilities.setSettingVisibilityListener(new SettingVisibilityListener(this));
        volumeKeyController.setVolumeListener(new ActionCodeHandler(this));

        // Set the layout according to shared preferences
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Both flags are read here, and onSharedPreferenceChanged keeps them current afterwards.
        aelAwblFix = prefs.getBoolean("ael_awbl_fix", false);
        requestImageParameters = prefs.getBoolean("request_image_parameters", false);

        this.updateExposureTimeDisplay();
        this.updatePreferenceVisibility();
        this.updateFocusButton();
        this.updateWhiteBalanceButton();
        this.updateMeteringButton();
        this.updateModeButtons();
        this.updateIsoButton();
        this.updateFlashButton();
        this.updateShootingModeButton();
        this.loadRawPreferences();
        this.updateGeotagging();

        // Set initial orientation
        lastOrientationIndex = -1;
        // The display rotation constants are turned into degrees, for example ROTATION_90 becomes
        // 90.
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        int uiRotation = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                uiRotation = 0;
                break;
            case Surface.ROTATION_90:
                uiRotation = 90; // 90 degrees
                break;
            case Surface.ROTATION_180:
                uiRotation = 180;
                break;
            case Surface.ROTATION_270:
                uiRotation = 270;
                break;
        }

        this.updateRotation(uiRotation);

        // Only an ExtendedCameraDevice gets the exposure frame listener.
        if (cameraBridge instanceof ExtendedCameraDevice) {
            final ExtendedCameraDevice extendedDevice = (ExtendedCameraDevice) cameraBridge;

            extendedDevice.setFrameListener(new ExposureFrameListener(this));
        }

        // Simulate a mode change from 0 to the current mode
        int newMode = capabilities.getExposureMode();
        // Setting mode 0 and then the stored mode makes the capabilities go through a mode change
        // to the current mode on every start.
        capabilities.setExposureMode(0);
        capabilities.setExposureMode(newMode);

        // Run animation
        findViewById(R.id.cPreferences).startAnimation(
                AnimationFactory.create(this, R.anim.reveal_from_left,
                        0));
        findViewById(R.id.layoutSecondaryControls).startAnimation(
                AnimationFactory.create(this, R.anim.reveal_from_left,
                        100));
        findViewById(R.id.cSwitchToVideo).startAnimation(
                AnimationFactory.create(this, R.anim.reveal_from_right,
                        0));
        findViewById(R.id.cCapture).startAnimation(
                AnimationFactory.create(this, R.anim.reveal_from_right,
                        100));

        // Reveal the camera selector if needed
        if (getSwitchEffectOverlay() != null
                && !context.getSharedPreferences("camera_fv5_other_preferences", Context.MODE_PRIVATE)
                .getBoolean("first_time", true)
                && !InfoDialogBuilder.wasDismissed(this, "dnsa-selfie-info")) {

            getSwitchEffectOverlay().reveal();

            new InfoDialogBuilder(this, "dnsa-selfie-info")
                    .setMessage(R.string.switch_to_selfie_camera_info)
                    .enableDoNotShowAgain()
                    .setPositiveButton(android.R.string.ok, new BounceClickListener(this))
                    .show();
        }
    }

    @Override
    public final void showStatus(int status) {
        // The status change is posted to the UI thread, so camera callbacks and timers can call
        // this from any thread.
        this.runOnUiThread(new ControlsFadeTask(this, status));
    }

    /**
     * An intervalometer shot, ignored while a capture holds the lock. With refocus it focuses
     * first, and without it captures directly.
     */
    public final void takeIntervalShot(boolean refocus) {
        if (!captureLock.isEnabled())
            return;

        if (refocus)
            this.requestCapture();
        else
            this.startCapture(false);
    }

    /**
     * Saves as a normal picture, never to a capture-intent output.
     */
    public final boolean saveImageBytes(byte[] bytes) {
        return this.saveJpegData(bytes, false);
    }

    @Override
    protected final void onFirstSurfaceChanged() {
        // first_time is read and then written false before anything else, so the help shows on one
        // start only.
        SharedPreferences firstTimePreferences = context.getSharedPreferences(
                "camera_fv5_other_preferences", Context.MODE_PRIVATE);

        boolean firstTime = firstTimePreferences.getBoolean("first_time", true);

        SharedPreferences.Editor firstTimeEditor = context.getSharedPreferences(
                "camera_fv5_other_preferences", Context.MODE_PRIVATE).edit();
        firstTimeEditor.putBoolean("first_time", false);
        firstTimeEditor.commit();

        if (firstTime) {

            CameraUtils.showHelp(context);

        } else {
            boolean versionUnchanged = false;

            SharedPreferences preferences = context
                    .getSharedPreferences(
                            "camera_fv5_other_preferences",
                            Context.MODE_PRIVATE);

            // The changelog is shown when the stored version name differs from the running one,
            // and the running name is stored so it shows once per version.
            String lastUpdate = preferences.getString("last_update", "");

            String versionName = com.evbeto.android.corecamera.CameraUtils.getVersionName(context);

            if (lastUpdate.equals(versionName))
                versionUnchanged = true;
            else {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("last_update", versionName);
                editor.commit();
            }

            if (!versionUnchanged) {
                String changelog = CameraUtils.readChangelog(context);
                SpannableString s = new SpannableString(changelog);
                // Web and email addresses in the changelog become tappable through
                // LinkMovementMethod.
                Linkify.addLinks(s, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);

                TextView message = new TextView(context);
                message.setText(s);
                message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                message.setMovementMethod(LinkMovementMethod.getInstance());

                new InfoDialogBuilder(this, "dnsa-changelog")
                        .setView(message)
                        .setTitle(getString(R.string.update_title,
                                com.evbeto.android.corecamera.CameraUtils.getVersionName(context)))
                        .setPositiveButton(R.string.ok, null).show();
            }
        }

        // Saved on every first surface change, whichever dialog was shown.
        cameraPreferences.saveMetadataMode();
    }

    private boolean aelAwblFix = false;
    private boolean requestImageParameters = false;

    /**
     * With a waiting capture: it proceeds if capture on focus failure is on, or if focus
     * succeeded. A held shutter in a non-burst mode presses the shutter again; otherwise
     * finishCapture takes the picture. A failed focus without that setting shows a dialog and
     * frees the lock. Without a waiting capture: the lock is freed, parameters are refreshed, and
     * failures are counted.
     */
    @Override
    protected final void onFocusCompleted(boolean autofocused) {
        if (captureRequested) {
            if (capabilities.isCaptureOnFocusFailure()
                    || (!capabilities.isCaptureOnFocusFailure() && autofocused)) {
                if (shutterPending && !capabilities.isBurstMode()) {
                    // Check if shutter pending, to take a picture directly if
                    // possible
                    this.onShutterPressed();
                } else {
                    finishCapture();
                }
            } else {
                new InfoDialogBuilder(this,
                        "photo-not-taken-focus-failure")
                        .setMessage(R.string.photo_not_taken_focus_failure_message)
                        .setPositiveButton(R.string.take_photos_although_focus_fails,
                                new FocusFailureListener(this))
                        .setNegativeButton(android.R.string.cancel, null).show();

                captureLock.setEnabled(true);
            }
        } else {
            captureLock.setEnabled(true);

            this.refreshImageParameters();

            if (!autofocused) {
                this.focusFailureCount++;

                // Two or more failures in a row show the dialog. For example fail, fail shows it
                // on the second failure and on each later one until a success resets the count.
                if (this.focusFailureCount >= 2) {
                    new InfoDialogBuilder(this,
                            "focus-failure")
                            .setMessage(R.string.focus_failure_message)
                            .setPositiveButton(R.string.open_focus_settings,
                                    new OpenFocusPreferencesListener(this))
                            .setNegativeButton(android.R.string.cancel, null).show();
                }
            } else
                this.focusFailureCount = 0;
        }

        // Both flags are cleared in every case, so the next focus starts without a pending
        // capture.
        captureRequested = false;
        shutterPending = false;
    }

    /**
     * ************************** INTERFACE BUILDING FUNCTIONS *************
     */

    @Override
    protected final void bindClickListeners() {
        super.bindClickListeners();

        View button = null;

        button = findViewById(R.id.cSwitchToVideo);
        if (button != null)
            button.setOnClickListener(this);

        // The capture button gets the shutter listener for press, hold and release instead of a
        // click listener.
        button = findViewById(R.id.cCapture);
        if (button != null)
            ((ShutterButton) button).setListener(this);

        button = findViewById(R.id.cShootingMode);
        if (button != null)
            button.setOnClickListener(this);

        button = findViewById(R.id.cPreferences);
        if (button != null)
            button.setOnClickListener(this);

        button = findViewById(R.id.cMode);
        if (button != null)
            button.setOnClickListener(this);

        button = findViewById(R.id.cGallery);
        if (button != null)
            button.setOnClickListener(this);
    }

    /**
     * ENTER is handled here before the normal key dispatch. Each down event, including key
     * repeats, presses the shutter. Up clears the held flags. Any ENTER action is reported as
     * consumed.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean consumed = true;

        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            switch (event.getAction()) {
                case KeyEvent.ACTION_DOWN:
                    keyHeld = true;
                    this.onShutterPressed();
                    break;
                case KeyEvent.ACTION_UP:
                    keyHeld = false;
                    shutterKeyDown = false;
                    break;
            }
        } else {
            consumed = super.dispatchKeyEvent(event);
        }

        return consumed;
    }

    // Handle physical camera key presses
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = true;

        switch (keyCode) {
            case KeyEvent.KEYCODE_CAMERA:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_HEADSETHOOK:
            // Key code 238 is grouped with the camera, enter and headset hook keys as a shutter
            // key.
            case 238:
                keyHeld = true;

                this.onShutterPressed();
                break;
            default:
                consumed = super.onKeyDown(keyCode, event);
        }

        return consumed;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean consumed = true;

        switch (keyCode) {
            case KeyEvent.KEYCODE_CAMERA:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case 238:
                keyHeld = false;
                // shutterKeyDown is cleared along with keyHeld when a shutter key is released.
                shutterKeyDown = false;
                break;
            default:
                consumed = super.onKeyUp(keyCode, event);
        }

        return consumed;
    }

    public final void onShutterPressed() {
        // A self-timer greater than 0 shows status 1 and counts down first; otherwise fireShutter
        // runs right away.
        if (capabilities.getSelfTimerSeconds() > 0) {
            this.showStatus(1);
            new SelfTimerCountdown(this, capabilities.getSelfTimer()).start();
        } else
            this.fireShutter();
    }

    public final void fireShutter() {
        // A capture delay comes first, and tryCapture decides on the focus after it. Otherwise
        // focus before capture only applies when focusing on the shutter is on and focus is not
        // manual.
        if (capabilities.isDelayEnabled()) {
            this.startDelayedCapture();
        } else if (capabilities.isFocusOnShutter() && !capabilities.isManualFocus()) {
            this.requestCapture();
        } else {
            this.startCapture(false);
        }
    }

    /**
     * Returns whether startCapture began a picture; the lock is not bypassed.
     */
    public final boolean startCaptureNow() {
        return this.startCapture(false);
    }

    public final void updateBufferStatus() {
        if (cameraBridge != null) {
            TextView bufferStatusText = (TextView) findViewById(R.id.tBufferStatus);
            int remaining = capabilities.getRemainingPictures();
            // Remaining pictures, then the pending job count. For example, 37 remaining with 2
            // pending shows "(37)+2", 0 remaining shows "(FULL)+2", and -1 shows "(-E-)+2".
            String statusText = remaining != -1 ? (remaining > 0 ? String
                    .format(Locale.US, "(%d)", remaining) : "(FULL)")
                    : "(-E-)";

            statusText += String.format(Locale.US, "+%01d",
                    jobSubmitter.getPendingCount());

            bufferStatusText.setText(statusText);
        }
    }

    /**
     * Same flow as onFocusCompleted when no focus ran. captureRequested is cleared only when no
     * zoom or bracket sequence exists after finishCapture.
     */
    @Override
    protected final void onFocusSkipped() {
        if (captureRequested) {
            finishCapture();
        } else {
            captureLock.setEnabled(true);
        }

        if (zoomSequencer == null) {
            captureRequested = false;
        }
    }

    protected final void onCaptureFinished() {
        unlockAeAwb();
    }

    @Override
    protected final void onFocusTouched() {
        // With tap to shoot, a focus tap marks a capture, so the focus completion takes the
        // picture.
        if (capabilities.isTapToShoot()) {
            captureRequested = true;
        }
    }

    @Override
    protected final void applyOverlaySettings() {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);

        // The overlay values are stored as strings and parsed. The defaults are -1 for thickness
        // and 0 for grid and crop guides, and a stored non-number would throw
        // NumberFormatException.
        int thickness = Integer.valueOf(preferences.getString("grid_thickness",
                "-1"));
        cameraOverlay.setGridThickness(thickness);

        int grid = Integer.valueOf(preferences.getString("grid", "0"));
        cameraOverlay.setGrid(grid);

        int cropGuides = Integer.valueOf(preferences.getString("crop_guides",
                "0"));
        cameraOverlay.setCropGuides(cropGuides);
    }

    final void nextGrid() {
        // Grids cycle through 0 to 9, so 9 goes to 0 and 0 goes back to 9.
        int grid = cameraOverlay.getGrid() + 1;
        cameraOverlay.setGrid(grid > 9 ? 0 : grid);
    }

    final void previousGrid() {
        int grid = cameraOverlay.getGrid() - 1;
        cameraOverlay.setGrid(grid < 0 ? 9 : grid);
    }

    final void nextCropGuides() {
        // Crop guides cycle through 0 to 8 the same way.
        int cropGuides = cameraOverlay.getCropGuides() + 1;
        cameraOverlay.setCropGuides(cropGuides > 8 ? 0 : cropGuides);
    }

    final void previousCropGuides() {
        int cropGuides = cameraOverlay.getCropGuides() - 1;
        cameraOverlay.setCropGuides(cropGuides < 0 ? 8 : cropGuides);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.cCapture) {
            this.onShutterPressed();
        } else if (id == R.id.cEv) {
            EvChangeListener updater = new EvChangeListener(this);

            EvCompensationPanel evPanel = new EvCompensationPanel(this, capabilities);
            evPanel.setUpdater(updater)
                    .setListener(this)
                    .setAnchorView(v)
                    .populate();
        } else if (id == R.id.cISO) {
            // The info dialog is shown and the ISO panel still opens after it.
            if (!CameraCapabilities.isIsoSupported())
                new InfoDialogBuilder(context,
                        "iso-not-supported")
                        .setMessage(R.string.iso_not_supported_message).enableDoNotShowAgain()
                        .setPositiveButton(android.R.string.ok, null).show();

            IsoChangeListener listener = new IsoChangeListener(this);

            IsoPanel isoPanel = new IsoPanel(this, capabilities);

            isoPanel.setUpdater(listener)
                    .setListener(this)
                    .setAnchorView(v)
                    .populate();
        } else if (id == R.id.cMeteringMode) {
            MeteringChangeListener listener = new MeteringChangeListener(this);

            MeteringPanel meteringPanel = new MeteringPanel(this, capabilities);

            meteringPanel
                    .setUpdater(listener)
                    .setListener(this)
                    .setAnchorView(v)
                    .populate();
        } else if (id == R.id.cShootingMode) {
            ShootingModeDialog panel = new ShootingModeDialog(this, capabilities);

            panel.listener(new ShootingModeListener(this))
                    .setListener(this)
                    .setAnchorView(v)
                    .populate();
        } else if (id == R.id.cMode) {
            ProgramModeListener listener = new ProgramModeListener(this);

            // Modes 1 to 5 open the exposure panel. All other modes get the anchored panel.
            switch (capabilities.getExposureMode()) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    ProgramModeDialog.showExposurePanel(context,
                            getCapabilities(),
                            listener);
                    break;
                default:
                    new ProgramModeDialog(this, capabilities)
                            .setCallback(listener)
                            .setListener(this)
                            .setAnchorView(v)
                            .populate();
                    break;
            }
        } else if (id == R.id.cPreferences) {
            startActivity(new Intent(this, NewCameraPreferences.class));
        } else if (id == R.id.cSwitchToVideo) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            // With the external preference set, the system video intent is used and the companion
            // apps are not tried.
            if (preferences.getBoolean("interaction_always_use_external", false)) {
                launchVideoIntent();
            } else {
                CameraCapabilities capabilities = getCapabilities();

                // Launch whichever video companion app is installed
                String[] packages = new String[]{
                        "com.evbeto.android.cinema.pro",
                        "com.evbeto.android.cinema.lite"
                };

                boolean launched = false;
                // The packages are tried in order and the first one with a launch intent wins.
                // This screen finishes after a launch, and a dialog offers the alternatives when
                // none is installed.
                for (int i = 0; i < packages.length && !launched; i++) {
                    Intent intent = getPackageManager().getLaunchIntentForPackage(packages[i]);
                    if (intent != null) {
                        if (capabilities != null) {
                            intent = ActivityLauncher.withCapabilities(intent, capabilities);
                        }

                        ActivityLauncher.start(this, intent);
                        launched = true;
                    }
                }

                if (launched) {
                    finish();
                } else {
                    new AlertDialog.Builder(this)
                            .setMessage(
                                    R.string.cinema_fv_5_was_not_found_on_the_phone_do_you_want_to_use_another_camera_application)
                            .setPositiveButton(android.R.string.yes, new ExternalVideoAppListener(this))
                            .setNegativeButton(android.R.string.no, null)
                            .setNeutralButton(R.string.cinema_fv_5_on_google_play, new OpenPlayStoreListener(this)).create().show();
                }
            }
        } else if (id == R.id.cGallery) {
            // A tap does nothing until a picture URI is known.
            if (lastUri != null) {
                new GalleryOpener(this, lastUri)
                        .open(new ImageViewerErrorListener(this));
            }
        } else {
            super.onClick(v);
        }
    }

    /**
     * The order matters. cameraPreferences must exist before updateOrientationLock, and the layout
     * must be set before the overlay, focus rectangle and rotation code look up their views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        cameraPreferences = new CameraPreferences(this);
        updateOrientationLock();

        setLayout(R.layout.main);
        initPreview();
        addSwitchEffectOverlay();

        getSwitchEffectOverlay().setSwitchEventListener(new CameraSwitchListener(this));

        // No focus rectangle by default
        this.onFocusStateChanged(0);

        // Create orientation listener and enable it if possible
        orientationListener = new OrientationListener(this, this);

        // Without orientation detection, updateRotation(0) runs once. With sensor orientation 90
        // it gives index 1 and display rotation 0.
        if (orientationListener.canDetectOrientation())
            orientationListener.enable();
        else
            updateRotation(0); // Set the orientation to 0 in other case

        // Create the photo job submitter
        jobSubmitter = new PhotoJobSubmitter(context);
        // The submitter's progress, result and file listeners are attached before it is registered
        // in onResume.
        jobSubmitter.setProgressListener(new BufferStatusListener(this));
        jobSubmitter.setResultListener(new ExposureReadingListener(this));
        jobSubmitter.setFileListener(new FileResultListener(this));

        captureLock.setListener(new IgnoringIntListener(this));

        lastUri = com.evbeto.android.corecamera.CameraUtils.getLastUri(context);
        refreshGalleryButton();

        this.setOverlayVisible(false);

        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(this.getIntent()
                .getAction())) {
            this.isImageCaptureIntent = true;
            // Get the intent data
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // Only EXTRA_OUTPUT is taken from a capture intent. Without extras or without that
                // extra, pictures go to the normal storage folder.
                final Uri given = (Uri) extras.getParcelable(MediaStore.EXTRA_OUTPUT);
                outputUri = given != null ? given.toString() : null;
            } else {
                outputUri = null;
            }
        } else {
            this.isImageCaptureIntent = false;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        int id = v.getId();

        // The parent handles the long click first. For the exposure-related buttons, the image
        // parameters are then read again with the new settings.
        boolean result = super.onLongClick(v);

        if (id == R.id.cEv || id == R.id.cISO || id == R.id.cMeteringMode
                || id == R.id.cWhiteBalance || id == R.id.cFocusMode
                || id == R.id.cFlash) {
            this.refreshImageParameters();
        }

        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A running intervalometer is cancelled so it does not fire after the activity is gone.
        if (capabilities != null && capabilities.getIntervalometer().isRunning())
            capabilities.getIntervalometer().cancel();

        stopCamera();
    }

    @Override
    protected void onPause() {
        // The submitter, location updates and orientation listener are all stopped before the
        // parent pauses; onResume restarts each one.
        jobSubmitter.unregister();

        if (locationTracker != null)
            locationTracker.stopUpdates();
        orientationListener.disable();

        super.onPause();
    }

    @Override
    protected void onResume() {
        // The camera starts before super.onResume, and the shooting-mode button is refreshed once
        // settings are available.
        this.startCamera();

        super.onResume();

        jobSubmitter.register();

        updateShootingModeButton();

        if (locationTracker != null)
            locationTracker.startUpdates();
        if (orientationListener.canDetectOrientation())
            orientationListener.enable();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Some keys only trigger an action (help, about, camera info, self test). Storage and
        // format keys refresh the buffer count. Any key not handled here goes to the parent.
        if (key.equals("show_help")) {
            CameraUtils.showHelp(context);
        } else if (key.equals("show_about_dialog")) {
            CameraUtils.showAbout(context);
        } else if (key.equals("show_camera_information")) {
            this.showCameraInformation();
        } else if (key.equals("file_format")
                || key.equals("jpeg_quality")
                || key.equals("storage_location")
                || key.equals("storage_custom_folder")
                || key.equals("image_resolution")) {
            this.updateBufferStatus();

            if (key.equals("image_resolution"))
                this.updateRotation(capabilities.getDeviceOrientation());
        } else if (key.equals("liveview_resolution")) {
            Resolution liveviewResolution = capabilities.getLiveviewResolution();
            this.onPictureSize(liveviewResolution.width, liveviewResolution.height);
        } else if (key.equals("last_uri")) {
            lastUri = com.evbeto.android.corecamera.CameraUtils.getLastUri(context);
            // A new saved URI also becomes this activity's result, and the gallery button
            // refreshes.
            setResult(Activity.RESULT_OK, new Intent().setData(lastUri));
            refreshGalleryButton();
        } else if (key.equals("ael_awbl_fix")) {
            this.aelAwblFix = prefs.getBoolean("ael_awbl_fix", false);
        } else if (key.equals("request_image_parameters")) {
            this.requestImageParameters = prefs.getBoolean(
                    "request_image_parameters", false);
        } else if (key.equals("self_test")) {
            this.runSelfTest();
        } else if (key.equals("ui_orientation")) {
            this.updateOrientationLock();
        } else if (key.equals("raw_capture") || key.equals("raw_compression")) {
            // While the screen is stopped its camera is released: initUi loads them on return.
            if (cameraBridge != null)
                this.loadRawPreferences();
        } else {
            super.onSharedPreferenceChanged(prefs, key);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Settings are saved only while a camera bridge exists; the camera is stopped either way.
        if (cameraBridge != null) {
            capabilities.saveSettings();
        }

        stopCamera();
    }

    @Override
    protected final boolean canStartCamera() {
        SharedPreferences preferences = context
                .getSharedPreferences("camera_fv5_other_preferences",
                        Context.MODE_PRIVATE);
        // The collaboration flag is written before it is checked, so askForCollaboration runs only
        // while the stored flag is still false.
        boolean shown = preferences.getBoolean(
                "already_asked_for_collaboration", false);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("already_asked_for_collaboration", true);
        editor.commit();

        if (!shown)
            CameraCapabilities.askForCollaboration();

        // A CameraController that has restarted at least once blocks the start. For example, a
        // restart count of 1 returns false.
        boolean promptForRestart = CameraCapabilities.getCamera() instanceof CameraController
                && ((CameraController) CameraCapabilities.getCamera()).getRestartCount() > 0;

        return !promptForRestart;
    }

    @Override
    protected final void onBeforeClose() {
        jobSubmitter.unregister();
    }

    /**
     * Builds a PhotoJob from the bytes and submits it. Returns false only for null data. true
     * means the job was built, even if submission failed and the storage error was shown.
     */
    public final boolean saveJpegData(byte[] data, boolean forCaptureIntent) {
        if (data == null) {
            return false;
        } else {
            PhotoJob job = new PhotoJob();
            job.jpegData = data;
            job.encoding = 0;
            job.quality = capabilities.getJpegQuality();
            job.xmpMode = capabilities.getXmpMode();

            // For the capture intent, a caller-supplied output URI takes the picture instead of
            // the storage folder.
            if (forCaptureIntent && outputUri != null) {
                job.outputPath = outputUri;
            } else {
                // Saves the file name
                String filename = pendingFilename != null ? pendingFilename :
                        nextFilename();
                pendingFilename = null;

                // Get the target folder
                FileHandle handle = capabilities.getStorageFolder();

                // Check if the folder is ready to accept files, if not
                // revert back to the default folder
                if (!com.evbeto.android.corecamera.CameraUtils.createMarkerFile(handle, this)) {
                    // When the marker file cannot be created, the storage location preference is
                    // set to "1" and the folder is fetched again after the write.
                    PreferenceManager.getDefaultSharedPreferences(this)
                            .edit()
                            .putString("storage_location", "1")
                            .commit();

                    CameraToast.makeText(this, R.string.the_selected_storage_folder_is_not_writable_reverting_to_default_storage_folder,
                            Toast.LENGTH_LONG).show();

                    handle = capabilities.getStorageFolder();
                }

                job.fileName = filename;
                job.outputPath = handle.getUri().toString();
            }

            // The EXIF orientation is set only where supported, and comes from captureRotation.
            if (CameraCapabilities.supportsExifOrientation())
                job.orientation = capabilities.getExifOrientation(captureRotation);

            job.format = capabilities.getFileFormat();
            // -1 turns off the review while pictures keep coming: repeats left, zoom sequence,
            // bracket or continuous shooting.
            job.reviewSeconds = capabilities.getIntervalometer().hasRemaining()
                    || capabilities.isZoomSequenceEnabled()
                    || capabilities.getBracketingShots() > 1
                    || capabilities.isBurstMode()
                    ? -1
                    : capabilities.getReviewSeconds();

            job.exifMode = cameraPreferences.getMetadataMode();
            // A content URI is used only when the capture intent gave an output URI.
            job.useContentUri = forCaptureIntent && outputUri != null;

            if (!jobSubmitter.submitJob(job))
                CameraUtils.showStorageNotPresentError(context);

            return true;
        }
    }

    public final void updateExposureTimeDisplay() {
        // Mode 3 shows the long exposure time, with -2 passed for ISO and aperture.
        if (capabilities.getExposureMode() == 3) {
            updateParameterDisplay(new ValueRange(0, -2, capabilities.getLongExposureTime(), -2.0));
        } else {
            // Exposure time from the shutter speed, for example 250 gives 1/250 = 0.004 s. Without
            // a manual shutter speed the time is unknown, and -1 hides it.
            SampleReading speed = capabilities.getShutterSpeed();
            updateParameterDisplay(new ValueRange(0, -2, speed == null ? -1.0 : 1.0 / speed.value, -2.0));
        }
    }

    public final void launchVideoIntent() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

        // The intent starts only when some activity can handle it; otherwise nothing happens.
        if (intent.resolveActivity(getPackageManager()) != null)
            startActivity(intent);
    }

    /**
     * These change hooks read the image parameters again. A program mode change updates the mode
     * buttons instead.
     */
    @Override
    protected final void onEvChanged() {
        this.refreshImageParameters();
    }

    @Override
    protected final void onIsoChanged() {
        this.refreshImageParameters();
    }

    @Override
    protected final void onMeteringModeChanged() {
        this.refreshImageParameters();
    }

    @Override
    protected final void onWhiteBalanceChanged() {
        this.refreshImageParameters();
    }

    @Override
    protected final void onProgramModeChanged() {
        this.updateModeButtons();
    }

    @Override
    protected final void onFocusModeChanged() {
        this.refreshImageParameters();
    }

    @Override
    protected final void onFlashModeChanged() {
        this.refreshImageParameters();
    }

    /**
     * Starts a buffer-only picture when the preference is on, the device supports it, and no save
     * is running. Returns whether one was started.
     */
    public final boolean refreshImageParameters() {
        boolean started = false;

        if (requestImageParameters && CameraCapabilities.supportsImageParameterRequest() && !saving) {
            takePicture(true);

            started = true;
        }

        return started;
    }

    @Override
    public final void onShutterHeld() {
        keyHeld = true;

        // Autofocus starts only for automatic focus that is not locked and not in focus mode 2 or
        // 6. shutterPending then lets onFocusCompleted press the shutter.
        if (!capabilities.isManualFocus()) {
            if (!focusLocked && capabilities.getFocusMode() != 2 && capabilities.getFocusMode() != 6) {
                shutterPending = true;
                startAutoFocus();
            }
        }

        // In burst mode the hold itself presses the shutter, and the release does nothing more.
        if (capabilities.isBurstMode())
            this.onShutterPressed();
    }

}
