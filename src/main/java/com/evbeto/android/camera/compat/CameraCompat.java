/*
 * Decides whether the legacy android.hardware.Camera API or camera2 is used, and opens cameras
 * through the matching implementation. isLegacyDevice is the central test: getCameraCount,
 * openCamera and isCamera2Device each call it again. Every call rereads the preference, the
 * launching intent, the SDK level, the sticky CompatSettings event and the device model. The
 * camera type comes from that sticky EventBus event and is tested against 8 and 9 by
 * isBackCameraType and isFrontCameraType.
 */
package com.evbeto.android.camera.compat;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.preference.PreferenceManager;

import com.evbeto.android.camera.compat.camera2.Camera2Factory;
import com.evbeto.android.camera.compat.legacy.LegacyCameraWrapper;
import com.evbeto.android.rawcapture.RawCaptureController;
import com.evbeto.android.corecamera.CameraCapabilities;
import com.evbeto.android.corecamera.events.CompatSettings;

import de.greenrobot.event.EventBus;

public final class CameraCompat {
    public static int getCameraType() {
        // 7 is returned until a CompatSettings event has been posted as sticky.
        int mode = 7;
        CompatSettings compatSettings = EventBus.getDefault().getStickyEvent(CompatSettings.class);
        if (compatSettings != null) {
            mode = compatSettings.cameraType;
        }
        return mode;
    }

    public static int getCameraCount(Context context) {
        if (isLegacyDevice(context)) {
            return LegacyCameraWrapper.getCameraCount();
        }
        return Camera2Factory.getCameraCount(context);
    }

    public static CameraBridge openCamera(Context context, int cameraId) {
        if (isLegacyDevice(context)) {
            int count = getCameraCount(context);
            // When isOnePlus holds, every id except one equal to the camera count goes to
            // openRawCamera. With two cameras, id 0 gives the raw bridge on that model and a plain
            // legacy wrapper elsewhere.
            if (!isOnePlus() || cameraId == count) {
                return LegacyCameraWrapper.wrap(LegacyCameraWrapper.open(cameraId));
            }
            return openRawCamera(context, cameraId);
        }
        return Camera2Factory.createBridge(context, cameraId);
    }

    public static CameraBridge openRawCamera(Context context, int cameraId) {
        // Opens the camera through the legacy API, then hands it to RawCaptureController.
        return RawCaptureController.create(LegacyCameraWrapper.open(cameraId), context);
    }

    // Decides whether the legacy android.hardware.Camera API is used instead of Camera2.
    public static boolean isLegacyDevice(Context context) {
        // The checks run in order, and the first one that holds forces legacy. Only when none of
        // them fires do the feature checks at the end decide.
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("force_v1", false)) {
            return true;
        }
        // Any "compat" extra on the launching intent counts, whatever its value.
        if ((context instanceof Activity) && ((Activity) context).getIntent() != null && ((Activity) context).getIntent().hasExtra("compat")) {
            return true;
        }
        if (!DeviceUtils.isAtLeastApi21()) {
            return true;
        }
        if (isFrontCameraType()) {
            return true;
        }
        if (CameraCapabilities.isModel("nexus 4") || CameraCapabilities.isModel("nexus 9") || CameraCapabilities.isModelPrefix("tcl 6039") || CameraCapabilities.isModelPrefix("tcl 6045") || CameraCapabilities.isModelPrefix("thl t100")) {
            return true;
        }
        // A model matched by isA2Series stays on legacy when ro.oxygen.version is below 2.1.0,
        // missing or unparsable, because isOxygenVersionAtLeast returns false in each of those
        // cases.
        if (isA2Series() && !DeviceUtils.isOxygenVersionAtLeast("2.1.0")) {
            return true;
        }
        // A model with this prefix goes legacy unless it has one of the two longer prefixes; those
        // carry on to the feature checks.
        if (CameraCapabilities.isModelPrefix("sm-n920") && !CameraCapabilities.isModelPrefix("sm-n920x") && !CameraCapabilities.isModelPrefix("sm-n920p")) {
            return true;
        }
        if (CameraCapabilities.isModelPrefix("sm-g928") && !CameraCapabilities.isModelPrefix("sm-g928x") && !CameraCapabilities.isModelPrefix("sm-g928p")) {
            return true;
        }
        // Reporting the full hardware level is enough for camera2.
        if (context.getPackageManager().hasSystemFeature("android.hardware.camera.level.full")) {
            return false;
        }
        // Otherwise camera2 needs both the manual sensor and the manual post-processing features.
        // A device lacking either falls back to legacy, except the one model named here, which
        // keeps camera2.
        return (context.getPackageManager().hasSystemFeature("android.hardware.camera.capability.manual_sensor") && context.getPackageManager().hasSystemFeature("android.hardware.camera.capability.manual_post_processing")) ? false : !CameraCapabilities.isModel("nexus 6");
    }

    /**
     * The id of the first front-facing camera, which camera type 9 opens, or -1 when there is none.
     */
    public static int getFrontCameraId(Context context) {
        // The CameraInfo object is reused for each id; the loop returns the first id whose facing
        // is front.
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < LegacyCameraWrapper.getCameraCount(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return id;
            }
        }
        return -1;
    }

    /**
     * The one vendor camera extension known on this build is the raw callback of the OnePlus
     * model, which openCamera reaches through RawCaptureController.
     */
    public static boolean isExtendedApiAvailable() {
        // Uses the same isOnePlus test that routes openCamera to openRawCamera.
        return isOnePlus();
    }

    public static CameraBridge openExtendedCamera(Context context, int cameraId) {
        // Uses exactly the same routing as openCamera.
        return openCamera(context, cameraId);
    }

    /**
     * The legacy API shows the preview in sensor orientation, so the display orientation must
     * compensate for the sensor mount; the camera2 bridge does not need it.
     */
    public static boolean needsOrientationCompensation() {
        // Holds exactly when LegacyCameraWrapper.getCameraId() is non-negative.
        return LegacyCameraWrapper.getCameraId() >= 0;
    }

    /**
     * Whether the device's own manual controls (camera2) are used.
     */
    public static boolean isCamera2Device(Context context) {
        // Runs every isLegacyDevice check on each call.
        return !isLegacyDevice(context);
    }

    public static boolean isBackCameraType() {
        return getCameraType() == 8;
    }

    public static boolean isFrontCameraType() {
        return getCameraType() == 9;
    }

    public static boolean isOnePlus() {
        // Both the manufacturer and the model must match.
        return CameraCapabilities.isManufacturer("oneplus") && CameraCapabilities.isModel("a0001");
    }

    public static boolean isA2Series() {
        return CameraCapabilities.isModelPrefix("a2001") || CameraCapabilities.isModelPrefix("a2003") || CameraCapabilities.isModelPrefix("a2005");
    }
}
