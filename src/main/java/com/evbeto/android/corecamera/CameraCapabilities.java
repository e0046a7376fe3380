package com.evbeto.android.corecamera;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Range;

import com.evbeto.android.camera.camera2.params.Camera2Parameters;
import com.evbeto.android.camera.compat.CameraBridge;
import com.evbeto.android.camera.compat.CameraCompat;
import com.evbeto.android.camera.compat.CameraParameters;
import com.evbeto.android.camera.compat.FocusDistanceControl;
import com.evbeto.android.camera.compat.FaceData;
import com.evbeto.android.camera.compat.MeteringArea;
import com.evbeto.android.camera.compat.ManualExposureControl;
import com.evbeto.android.camera.compat.Resolution;
import com.evbeto.android.camera.compat.legacy.LegacyCameraWrapper;
import com.evbeto.android.corecamera.stats.SampleReading;
import com.evbeto.android.corecamera.storage.FileHandle;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The camera's abilities and the user's shooting settings. The settings are kept in the default
 * SharedPreferences (the ones the settings screens write, and the shooting modes under per-camera
 * keys) and applied to the device through the bridge's CameraParameters. The instance made for the
 * open camera is also reachable through the static members.
 */
public final class CameraCapabilities {

    /** The ISO steps the app knows; the ISO panel and the ISO keys offer those the device lists. */
    public static int[] isoValues = {50, 100, 200, 400, 800, 1600, 3200, 6400, 10000};

    /** AF mode strings of focus modes 0 auto, 1 macro, 2 faces, 3 tap, 4 infinity, 5 continuous, 6 manual. */
    private static final String[] FOCUS_MODES = {"auto", "macro", "auto", "auto", "infinity", "continuous-picture", "fv-manual"};
    /** Flash mode strings of modes 0 auto, 1 slow sync, 2 on, 3 off, 4 continuous, 5 red eye, 6 red eye fix. */
    private static final String[] FLASH_MODES = {"auto", "slow-sync", "on", "off", "torch", "red-eye", "red-eye-fix"};

    private static CameraCapabilities instance;
    private static boolean focusAreasEnabled = true;
    private static double measuredValue;

    private final Context context;
    private final CameraBridge bridge;
    private final SharedPreferences prefs;
    private CameraParameters parameters;
    /** The lens's focus distance range, on camera2; null on the legacy camera. */
    Range<Float> focusRange;

    private int exposureMode;
    private int focusMode;
    private int flashMode;
    private int meteringMode;
    private int iso;
    private String whiteBalance;
    private int exposureCompensation;
    private int colorChannels;
    private boolean focusLocked;
    private boolean aeLocked;
    private boolean awbLocked;
    private int focusAreaIndex;
    private int focusTapX = -1;
    private int focusTapY = -1;
    private final RepeatCounter intervalometer = new RepeatCounter();
    private int shootingMode;
    private int captureOrientation = -1;
    private VisibilityChangeListener visibilityListener;
    private boolean focusFailuresIgnored;
    private ActionCallback focusModeListener;
    private ActionCallback exposureListener;
    private ActionCallback whiteBalanceListener;
    private ActionCallback isoListener;
    private ActionCallback previewSizeListener;
    private ActionCallback programModeListener;

    public CameraCapabilities(Context context, CameraBridge bridge) {
        this.context = context;
        this.bridge = bridge;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.parameters = bridge.getParameters();
        if (parameters instanceof Camera2Parameters)
            focusRange = ((Camera2Parameters) parameters).getFocusRange();
        this.meteringController = new MeteringController(bridge);
        instance = this;
        loadSettings();
    }

    public static CameraCapabilities getInstance() {
        return instance;
    }

    /** The open camera's bridge. */
    public static CameraBridge getCamera() {
        return instance == null ? null : instance.bridge;
    }

    public CameraParameters getParameters() {
        return parameters;
    }

    public void setParameters(CameraParameters parameters) {
        this.parameters = parameters;
        bridge.setParameters(parameters);
    }

    /** Writes the parameters to the device; a value it refuses leaves the rest as they were. */
    private void apply() {
        try {
            bridge.setParameters(parameters);
        } catch (RuntimeException e) {
            e.printStackTrace();
            parameters = bridge.getParameters();
        }
    }

    private int intSetting(String key, int defaultValue) {
        return prefs.getInt(getNamespacedKey(key), defaultValue);
    }

    private int intPreference(String key, String defaultValue) {
        try {
            return Integer.parseInt(prefs.getString(key, defaultValue));
        } catch (NumberFormatException e) {
            return Integer.parseInt(defaultValue);
        }
    }

    private void loadSettings() {
        setExposureMode(intSetting("exposure_mode", 0));
        setFocusMode(intSetting("focus_mode", 0));
        setFlashMode(intSetting("flash_mode", 3));
        setMeteringMode(intSetting("metering_mode", 0));
        setIso(intSetting("iso", -1));
        setWhiteBalance(prefs.getString(getNamespacedKey("white_balance"), "auto"));
        setExposureCompensation(intSetting("exposure_compensation", 0), true);
        setColorChannels(intPreference("color_channels", "0"));
        parameters.setJpegQuality(getJpegQuality());
        apply();
        String size = prefs.getString(getNamespacedKey("image_resolution"), null);
        Resolution picture = parseResolution(size);
        if (picture != null) {
            parameters.setPictureSize(picture.width, picture.height);
            apply();
        }
    }

    /** Keeps the shooting settings of this camera, which the next instance loads back. */
    public void saveSettings() {
        prefs.edit()
                .putInt(getNamespacedKey("exposure_mode"), exposureMode)
                .putInt(getNamespacedKey("focus_mode"), focusMode)
                .putInt(getNamespacedKey("flash_mode"), flashMode)
                .putInt(getNamespacedKey("metering_mode"), meteringMode)
                .putInt(getNamespacedKey("iso"), iso)
                .putString(getNamespacedKey("white_balance"), whiteBalance)
                .putInt(getNamespacedKey("exposure_compensation"), exposureCompensation)
                .commit();
    }

    /** Lets go of the camera: the static members no longer answer for it. */
    @Override
    public void finalize() {
        if (instance == this) {
            instance = null;
        }
    }

    // ---- listeners: told when a setting changed ----

    private static void tell(ActionCallback listener) {
        if (listener != null) {
            listener.onAction();
        }
    }

    public void setOnFocusModeListener(ActionCallback listener) {
        focusModeListener = listener;
    }

    public void setOnExposureListener(ActionCallback listener) {
        exposureListener = listener;
    }

    public void setOnWhiteBalanceListener(ActionCallback listener) {
        whiteBalanceListener = listener;
    }

    public void setOnIsoListener(ActionCallback listener) {
        isoListener = listener;
    }

    public void setOnPreviewSizeListener(ActionCallback listener) {
        previewSizeListener = listener;
    }

    public void setOnProgramModeListener(ActionCallback listener) {
        programModeListener = listener;
    }

    public void setSettingVisibilityListener(VisibilityChangeListener listener) {
        visibilityListener = listener;
    }

    // ---- device ----

    public static boolean isModel(String model) {
        return Build.MODEL != null && Build.MODEL.toLowerCase(Locale.US).equals(model);
    }

    public static boolean isModelPrefix(String prefix) {
        return Build.MODEL != null && Build.MODEL.toLowerCase(Locale.US).startsWith(prefix);
    }

    public static boolean isManufacturer(String manufacturer) {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase(Locale.US).equals(manufacturer);
    }

    public static boolean isNexusDevice() {
        return isModelPrefix("nexus");
    }

    /** Settings of the front camera (type 9) are kept apart from the back camera's. */
    public static String getNamespacedKey(String key) {
        return CameraCompat.getCameraType() == 9 ? key + "_9" : key;
    }

    /** Some devices leave the focus stuck after a metering run unless it is cancelled first. */
    public static boolean needsAutoFocusReset() {
        return isNexusDevice();
    }

    public static void setFocusAreasEnabled(boolean enabled) {
        focusAreasEnabled = enabled;
    }

    public static double getMeasuredValue() {
        return measuredValue;
    }

    public static void setMeasuredValue(double value) {
        measuredValue = value;
    }

    /** Quick buffer-only shots to read the exposure back are taken on the legacy API. */
    public static boolean supportsImageParameterRequest() {
        return instance != null && instance.bridge instanceof LegacyCameraWrapper;
    }

    /** The app writes the orientation into the EXIF data itself. */
    public static boolean supportsExifOrientation() {
        return true;
    }

    /** This build runs no collaboration programme, so there is nothing to ask. */
    public static void askForCollaboration() {
    }

    public static String getCameraInformation() {
        return instance == null ? "" : instance.parameters.dump();
    }

    // ---- RAW and GPS: written into the parameters that the device reads at capture ----

    private static void applyToDevice() {
        if (instance != null) {
            instance.apply();
        }
    }

    public static boolean isRawSupported() {
        return instance != null && instance.parameters.getBooleanParameter("camera2-raw-supported") == 1;
    }

    public static boolean isRawCaptureEnabled() {
        return instance != null && instance.parameters.getBooleanParameter("camera2-raw-capture") == 1;
    }

    public static void setRawCapture(boolean enabled) {
        if (isRawSupported()) {
            instance.parameters.setBooleanParameter("camera2-raw-capture", enabled ? 1 : 0);
            applyToDevice();
        }
    }

    public static void setRawCompression(boolean enabled) {
        if (isRawSupported()) {
            instance.parameters.setBooleanParameter("camera2-raw-compression", enabled ? 1 : 0);
            applyToDevice();
        }
    }

    /** Where the DNG of the next capture goes. */
    public static void setDngPath(String path) {
        if (instance != null) {
            instance.parameters.setParameter("camera2-raw-filename", path);
            applyToDevice();
        }
    }

    /** The location of the next pictures; the time is in seconds. */
    public static void setGpsData(double latitude, double longitude, double altitude, long time) {
        if (instance != null) {
            instance.parameters.setGpsLatitude(latitude);
            instance.parameters.setGpsLongitude(longitude);
            instance.parameters.setGpsAltitude(altitude);
            instance.parameters.setGpsTimestamp(time);
            applyToDevice();
        }
    }

    public static void clearGpsData() {
        if (instance != null) {
            instance.parameters.clearGpsLocation();
            applyToDevice();
        }
    }

    // ---- sizes ----

    private static Resolution parseResolution(String value) {
        if (value == null) {
            return null;
        }
        String[] parts = value.split("x");
        try {
            return parts.length == 2 ? new Resolution(Integer.parseInt(parts[0]), Integer.parseInt(parts[1])) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static List<Resolution> getPreviewSizes() {
        return instance == null ? new ArrayList<Resolution>() : instance.parameters.getPreviewSizes();
    }

    public static Resolution getCurrentPreviewResolution() {
        return instance.parameters.getPreviewSize();
    }

    /** The largest picture size, which is the whole sensor. */
    public static Resolution getSensorResolution() {
        Resolution largest = null;
        for (Resolution r : instance.parameters.getPictureSizes()) {
            if (largest == null || r.width * r.height > largest.width * largest.height) {
                largest = r;
            }
        }
        return largest;
    }

    /** The largest preview size that fits the box. */
    public static Resolution getBestPreviewSize(List<Resolution> sizes, int width, int height) {
        Resolution best = null;
        for (Resolution r : sizes) {
            if (r.width <= width && r.height <= height
                    && (best == null || r.width * r.height > best.width * best.height)) {
                best = r;
            }
        }
        return best != null ? best : sizes.get(0);
    }

    /** The preview size closest to the box's aspect ratio, the nearer in height among equals. */
    public static Resolution getOptimalPreviewSize(List<Resolution> sizes, int width, int height) {
        Resolution best = null;
        double bestRatio = Double.MAX_VALUE;
        int bestHeight = Integer.MAX_VALUE;
        double target = (double) width / height;
        for (Resolution r : sizes) {
            double ratio = Math.abs((double) r.width / r.height - target);
            int heightDiff = Math.abs(r.height - height);
            if (ratio < bestRatio - 0.01 || (Math.abs(ratio - bestRatio) <= 0.01 && heightDiff < bestHeight)) {
                best = r;
                bestRatio = ratio;
                bestHeight = heightDiff;
            }
        }
        return best;
    }

    /** The preview size chosen for the live view and the long exposure, else the current one. */
    public Resolution getLiveviewResolution() {
        Resolution chosen = parseResolution(prefs.getString(getNamespacedKey("liveview_resolution"), null));
        return chosen != null ? chosen : parameters.getPreviewSize();
    }

    public void setPreviewResolution(Resolution size) {
        parameters.setPreviewSize(size.width, size.height);
        apply();
        tell(previewSizeListener);
    }

    public Resolution getPictureSize() {
        return parameters.getPictureSize();
    }

    public static String[] getPictureSizeValues() {
        return sizeValues(instance.parameters.getPictureSizes());
    }

    public static String[] getPictureSizeDescriptions() {
        return sizeDescriptions(instance.parameters.getPictureSizes());
    }

    private static String[] sizeValues(List<Resolution> sizes) {
        String[] values = new String[sizes.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = sizes.get(i).toString();
        }
        return values;
    }

    private static String[] sizeDescriptions(List<Resolution> sizes) {
        String[] descriptions = new String[sizes.size()];
        for (int i = 0; i < descriptions.length; i++) {
            Resolution r = sizes.get(i);
            descriptions[i] = String.format(Locale.US, "%d x %d (%.1f MP)", r.width, r.height, r.width * r.height / 1e6);
        }
        return descriptions;
    }

    // ---- exposure ----

    /** 0 auto, 1 short, 2 long, 3 fixed time, 4 long extra, 5 manual exposure, 6 aperture, 7 manual. */
    public int getExposureMode() {
        return exposureMode;
    }

    /** Auto exposure comes back on, unless the mode (5, 7) or a manual ISO sets the exposure by hand. */
    public void setExposureMode(int mode) {
        exposureMode = mode;
        if (mode != 5 && mode != 7 && iso <= 0 && parameters instanceof ManualExposureControl) {
            ((ManualExposureControl) parameters).setAeOn();
            apply();
        }
        tell(programModeListener);
    }

    public int getExposureCompensation() {
        return exposureCompensation;
    }

    public int getMinExposureCompensation() {
        return parameters.getExposureCompensationMin();
    }

    public int getMaxExposureCompensation() {
        return parameters.getExposureCompensationMax();
    }

    public float getExposureCompensationStep() {
        return parameters.getExposureCompensationStep();
    }

    /**
     * Sets the compensation in device steps, clamped to its range; returns false when the value was
     * out of range and nothing changed.
     */
    public boolean setExposureCompensation(int value, boolean applyNow) {
        if (value < getMinExposureCompensation() || value > getMaxExposureCompensation()) {
            return false;
        }
        exposureCompensation = value;
        parameters.setExposureCompensation(value);
        if (applyNow) {
            apply();
        }
        tell(exposureListener);
        return true;
    }

    public void setExposureCompensation(int value) {
        setExposureCompensation(value, true);
    }

    /** The span of compensation steps that the current exposure mode can apply: all of them. */
    public int getEvHighlightStart() {
        return getMinExposureCompensation();
    }

    public int getEvHighlightEnd() {
        return getMaxExposureCompensation();
    }

    // ---- shutter speed and aperture ----

    /** Full-stop shutter speeds in seconds. */
    private static final double[] SHUTTER_SECONDS = {1 / 8000.0, 1 / 4000.0, 1 / 2000.0, 1 / 1000.0, 1 / 500.0,
            1 / 250.0, 1 / 125.0, 1 / 60.0, 1 / 30.0, 1 / 15.0, 1 / 8.0, 1 / 4.0, 1 / 2.0, 1, 2, 4, 8, 15, 30};

    private SampleReading shutterSpeed;
    private SampleReading aperture;

    /**
     * The shutter speeds that the device can set by hand: the camera2 sensor's exposure range;
     * none on the legacy API. Each value is the reciprocal of the time, 250 for 1/250 s.
     */
    private List<SampleReading> shutterSpeeds() {
        List<SampleReading> speeds = new ArrayList<SampleReading>();
        if (parameters instanceof Camera2Parameters && parameters.isAeOffSupported()) {
            Camera2Parameters camera2 = (Camera2Parameters) parameters;
            for (double seconds : SHUTTER_SECONDS) {
                long ns = (long) (seconds * 1e9);
                if (ns >= camera2.getMinExposureTime() && ns <= camera2.getMaxExposureTime()) {
                    speeds.add(new SampleReading(1 / seconds, ""));
                }
            }
        }
        return speeds;
    }

    /** The lens's f-numbers, smallest first; one or none where the aperture is fixed. */
    private List<SampleReading> apertures() {
        List<SampleReading> values = new ArrayList<SampleReading>();
        if (parameters instanceof Camera2Parameters) {
            for (Float f : ((Camera2Parameters) parameters).getApertures()) {
                values.add(new SampleReading(f, String.format(Locale.US, "f/%.1f", f)));
            }
        }
        return values;
    }

    /** The exposure time that the device chooses; -1 shows it as unknown. */
    private static final SampleReading AUTO_SHUTTER_SPEED = new SampleReading(-1, "Auto");

    /** The manual shutter speed, or null while the exposure is automatic. */
    public SampleReading getShutterSpeed() {
        return shutterSpeed;
    }

    /**
     * The shutter speed in force for the parameter bar: the manual one, else the automatic one, as
     * in the exposure mode 5 that a manual ISO selects on the legacy API, which sets no time by hand.
     */
    public SampleReading getFixedShutterSpeed() {
        return shutterSpeed != null ? shutterSpeed : AUTO_SHUTTER_SPEED;
    }

    public void setShutterSpeed(SampleReading speed) {
        shutterSpeed = speed;
        if (speed != null && parameters instanceof ManualExposureControl) {
            ((ManualExposureControl) parameters).setAeOff();
            ((ManualExposureControl) parameters).setExposureTime((long) (1e9 / speed.value));
            apply();
        }
    }

    public int getShutterSpeedIndex() {
        List<SampleReading> speeds = shutterSpeeds();
        for (int i = 0; i < speeds.size(); i++) {
            if (shutterSpeed != null && speeds.get(i).value == shutterSpeed.value) {
                return i;
            }
        }
        return -1;
    }

    /** Picks a shutter speed by its index among the device's, clamped to them. */
    public void setShutterSpeedIndex(int index, boolean applyNow) {
        List<SampleReading> speeds = shutterSpeeds();
        if (!speeds.isEmpty()) {
            SampleReading speed = speeds.get(Math.max(0, Math.min(index, speeds.size() - 1)));
            if (applyNow) {
                setShutterSpeed(speed);
            } else {
                shutterSpeed = speed;
            }
        }
    }

    /** The chosen f-number, or the lens's only one. */
    public SampleReading getAperture() {
        List<SampleReading> values = apertures();
        return aperture != null || values.isEmpty() ? aperture : values.get(0);
    }

    public void setAperture(SampleReading value) {
        aperture = value;
        if (value != null && parameters instanceof Camera2Parameters) {
            ((Camera2Parameters) parameters).setAperture((float) value.value);
            apply();
        }
    }

    private void stepAperture(int step) {
        List<SampleReading> values = apertures();
        if (values.size() > 1) {
            int index = 0;
            for (int i = 0; i < values.size(); i++) {
                if (getAperture() != null && values.get(i).value == getAperture().value) {
                    index = i;
                }
            }
            setAperture(values.get(Math.max(0, Math.min(index + step, values.size() - 1))));
        }
    }

    /** A larger aperture is a smaller f-number. */
    public void increaseAperture() {
        stepAperture(-1);
    }

    public void decreaseAperture() {
        stepAperture(1);
    }

    /** The exposure time of exposure mode 3, in seconds. */
    public double getLongExposureTime() {
        return getExposureTime() / 1000.0;
    }

    /** Whether the exposure mode is the given one. */
    public boolean isExposureMode(int mode) {
        return exposureMode == mode;
    }

    public void unlockAutoExposure() {
        setAeLocked(false);
    }

    public void unlockAutoWhiteBalance() {
        setAwbLocked(false);
    }

    // ---- ISO ----

    public static boolean isIsoSupported() {
        return instance != null && instance.parameters.getParameter("iso-values") != null;
    }

    /** -1 is auto. */
    public int getIso() {
        return iso;
    }

    /** The steps of isoValues that the device lists in its iso-values. */
    private List<Integer> isoSteps() {
        List<Integer> steps = new ArrayList<Integer>();
        String listed = parameters.getParameter("iso-values");
        for (int value : isoValues) {
            if (listed != null && Arrays.asList(listed.split(",")).contains(String.valueOf(value))) {
                steps.add(value);
            }
        }
        return steps;
    }

    /** Whether the device lists the ISO; auto (-1) always. */
    public boolean isIsoValueSupported(int value) {
        return value == -1 || isoSteps().contains(value);
    }

    /** A value that the device does not list becomes auto. */
    public void setIso(int value) {
        iso = isIsoValueSupported(value) ? value : -1;
        if (isIsoSupported()) {
            parameters.setParameter("iso", iso > 0 ? String.valueOf(iso) : "auto");
            apply();
        }
        tell(isoListener);
    }

    public void increaseIso() {
        List<Integer> steps = isoSteps();
        if (!steps.isEmpty()) {
            setIso(steps.get(Math.min(steps.indexOf(iso) + 1, steps.size() - 1)));
        }
    }

    public void decreaseIso() {
        List<Integer> steps = isoSteps();
        int index = steps.indexOf(iso);
        setIso(index <= 0 ? -1 : steps.get(index - 1));
    }

    // ---- white balance ----

    public String getWhiteBalance() {
        return whiteBalance;
    }

    public boolean isWhiteBalanceSupported(String value) {
        List<String> modes = parameters.getAwbModes();
        return modes != null && modes.contains(value);
    }

    public void setWhiteBalance(String value) {
        List<String> modes = parameters.getAwbModes();
        whiteBalance = isWhiteBalanceSupported(value) ? value : "auto";
        if (modes != null) {
            parameters.setAwbMode(whiteBalance);
            apply();
        }
        tell(whiteBalanceListener);
    }

    public void nextWhiteBalance() {
        stepWhiteBalance(1);
    }

    public void previousWhiteBalance() {
        stepWhiteBalance(-1);
    }

    private void stepWhiteBalance(int step) {
        List<String> modes = parameters.getAwbModes();
        if (modes != null && !modes.isEmpty()) {
            int index = modes.indexOf(whiteBalance) + step;
            setWhiteBalance(modes.get(Math.max(0, Math.min(index, modes.size() - 1))));
        }
    }

    // ---- metering ----

    /** 0 matrix, 1 centre weighted, 2 spot, 3 touch. */
    public int getMeteringMode() {
        return meteringMode;
    }

    public void setMeteringMode(int mode) {
        if (mode < 0 || mode > 3) {
            return;
        }
        meteringMode = mode;
        if (supportsMeteringAreas()) {
            if (mode == 1) {
                setMeteringAreas(new Rect(-300, -300, 300, 300));
            } else if (mode == 2) {
                setMeteringAreas(new Rect(-50, -50, 50, 50));
            } else if (mode == 0) {
                parameters.setMeteringAreasAe(null);
                apply();
            }
        }
    }

    private void setMeteringAreas(Rect rect) {
        parameters.setMeteringAreasAe(Collections.singletonList(new MeteringArea(rect, 1000)));
        apply();
    }

    public boolean supportsMeteringAreas() {
        return parameters.getMaxAeRegions() > 0;
    }

    public boolean isTouchMeteringSupported() {
        return supportsMeteringAreas();
    }

    /** Meters on the area (x, y, width, height) given in camera coordinates (-1000 to 1000). */
    public void setMeteringArea(int x, int y, int width, int height) {
        setMeteringAreas(new Rect(x, y, x + width, y + height));
    }

    public boolean isAeLockSupported() {
        return "true".equals(parameters.getParameter("auto-exposure-lock-supported"));
    }

    public boolean isAwbLockSupported() {
        return "true".equals(parameters.getParameter("auto-whitebalance-lock-supported"));
    }

    public boolean isAeLocked() {
        return aeLocked;
    }

    public void setAeLocked(boolean locked) {
        aeLocked = locked;
        parameters.setAeLock(locked);
        apply();
    }

    public boolean isAwbLocked() {
        return awbLocked;
    }

    public void setAwbLocked(boolean locked) {
        awbLocked = locked;
        parameters.setAwbLock(locked);
        apply();
    }

    // ---- focus ----

    public int getFocusMode() {
        return focusMode;
    }

    public boolean isFocusModeSupported(int mode) {
        List<String> modes = parameters.getAfModes();
        if (mode < 0 || mode >= FOCUS_MODES.length || modes == null) {
            return false;
        }
        if (mode == 2) {
            return modes.contains("auto") && parameters.getMaxFaceCount() > 0;
        }
        if (mode == 3) {
            return modes.contains("auto") && parameters.getMaxAfRegions() > 0;
        }
        return modes.contains(FOCUS_MODES[mode]);
    }

    public void setFocusMode(int mode) {
        if (!isFocusModeSupported(mode)) {
            return;
        }
        if ((mode == 2) != (focusMode == 2)) {
            focusOnFaces(mode == 2);
        }
        focusMode = mode;
        parameters.setAfMode(FOCUS_MODES[mode]);
        if (mode != 3 && supportsFocusAreas()) {
            parameters.setMeteringAreasAf(null);
        }
        apply();
        tell(focusModeListener);
    }

    /** Which of the detected faces focus mode 2 focuses on. */
    public void setFocusAreaIndex(int index) {
        focusAreaIndex = index;
    }

    private void focusOnFaces(boolean enabled) {
        if (enabled) {
            meteringController.setResultListener(new FaceAreaListener(this));
        } else {
            // The faces leave the overlay.
            meteringController.onAreas(new FaceData[0]);
        }
        meteringController.setListening(enabled);
    }

    /**
     * Sets the lens's focus distance in manual focus, 0 near to 1 far, on the camera2 API, whose
     * parameters count from 0 far (infinity) to 1 near.
     */
    public void setFocusDistance(float distance) {
        if (parameters instanceof FocusDistanceControl) {
            ((FocusDistanceControl) parameters).setFocusDistance(1 - distance);
            apply();
        }
    }

    /**
     * A failed autofocus counts as failed, but continuous focus keeps adjusting the lens, so its
     * answer is accepted.
     */
    public boolean checkFocusResult(boolean success) {
        return success || focusMode == 5;
    }

    /** From now on a capture goes ahead although the focus failed. */
    public void ignoreFocusFailures() {
        focusFailuresIgnored = true;
    }

    public boolean isCaptureOnFocusFailure() {
        return focusFailuresIgnored;
    }

    public boolean isManualFocus() {
        return focusMode == 6;
    }

    /** The shutter focuses before it captures, unless the setting turns that off. */
    public boolean isFocusOnShutter() {
        return prefs.getBoolean("focus_on_shutter", true);
    }

    public boolean isFocusLocked() {
        return focusLocked;
    }

    /** A locked focus keeps the lens where it is until unlocked. */
    public void setFocusLocked(boolean locked) {
        focusLocked = locked;
        if (locked) {
            bridge.cancelAutoFocus();
        }
    }

    public boolean supportsFocusAreas() {
        return parameters.getMaxAfRegions() > 0;
    }

    public int getFocusTapX() {
        return focusTapX;
    }

    public int getFocusTapY() {
        return focusTapY;
    }

    public void setFocusTapPosition(int x, int y) {
        focusTapX = x;
        focusTapY = y;
    }

    /**
     * Focuses on the (w x h) box centred on (x, y) of a (pw x ph) preview, turned into camera
     * coordinates.
     */
    public void setFocusArea(int x, int y, int w, int h, int pw, int ph) {
        if (!focusAreasEnabled || pw == 0 || ph == 0) {
            return;
        }
        int left = clamp((x - w / 2) * 2000 / pw - 1000);
        int top = clamp((y - h / 2) * 2000 / ph - 1000);
        int right = clamp((x + w / 2) * 2000 / pw - 1000);
        int bottom = clamp((y + h / 2) * 2000 / ph - 1000);
        parameters.setMeteringAreasAf(Collections.singletonList(new MeteringArea(new Rect(left, top, right, bottom), 1000)));
        apply();
    }

    private static int clamp(int value) {
        return Math.max(-1000, Math.min(1000, value));
    }

    // ---- flash ----

    public int getFlashMode() {
        return flashMode;
    }

    public boolean isFlashModeSupported(int mode) {
        List<String> modes = parameters.getFlashModes();
        return mode >= 0 && mode < FLASH_MODES.length && modes != null && modes.contains(FLASH_MODES[mode]);
    }

    public void setFlashMode(int mode) {
        if (!isFlashModeSupported(mode)) {
            return;
        }
        flashMode = mode;
        parameters.setFlashMode(FLASH_MODES[mode]);
        apply();
    }

    // ---- zoom ----

    public static int getMinZoom() {
        return 0;
    }

    public static int getMaxZoom() {
        return instance == null || !instance.parameters.isZoomSupported() ? 0 : instance.parameters.getMaxZoomIndex();
    }

    public List<Integer> getZoomRatios() {
        return parameters.getZoomSteps();
    }

    public int getZoom() {
        return parameters.isZoomSupported() ? parameters.getZoomIndex() : 0;
    }

    /** Applies the zoom at once; a smooth zoom here also finishes at once. */
    public void setZoom(int index, boolean smooth) {
        if (parameters.isZoomSupported()) {
            parameters.setZoom(Math.max(getMinZoom(), Math.min(index, getMaxZoom())));
            apply();
        }
    }

    public void zoomIn() {
        setZoom(getZoom() + 1, true);
    }

    public void zoomOut() {
        setZoom(getZoom() - 1, true);
    }

    /** Zoom moves in steps that each finish at once, so there is nothing to stop. */
    public void stopZoom() {
    }

    // ---- image parameters ----

    /** Levels 0 to 10, 5 being the device's default, spread over the device's own range. */
    private int imageLevel(String key) {
        return prefs.getInt(getNamespacedKey(key), 5);
    }

    private void setImageLevel(String key, int level) {
        prefs.edit().putInt(getNamespacedKey(key), level).apply();
        String max = parameters.getParameter("max-" + key);
        if (max != null && parameters.getParameter(key) != null) {
            parameters.setParameter(key, String.valueOf(Integer.parseInt(max) * level / 10));
            apply();
        }
    }

    public int getContrast() {
        return imageLevel("contrast");
    }

    public void setContrast(int level) {
        setImageLevel("contrast", level);
    }

    public int getSaturation() {
        return imageLevel("saturation");
    }

    public void setSaturation(int level) {
        setImageLevel("saturation", level);
    }

    public int getSharpness() {
        return imageLevel("sharpness");
    }

    public void setSharpness(int level) {
        setImageLevel("sharpness", level);
    }

    // ---- display ----

    /** The angle the controls turn to for orientation index 0 (0), 1 (90), 2 (270) or 3 (180). */
    public static float getRotationForOrientation(int orientationIndex) {
        switch (orientationIndex) {
            case 1:
                return -90;
            case 2:
                return 90;
            case 3:
                return 180;
            default:
                return 0;
        }
    }

    public int getColorChannels() {
        return colorChannels;
    }

    public void setColorChannels(int channels) {
        colorChannels = channels;
        parameters.setEffectMode(channels == 1 ? "mono" : "none");
        apply();
    }

    public boolean isHistogramEnabled() {
        return prefs.getBoolean("show_histogram", false);
    }

    public boolean isParameterDisplayEnabled() {
        return prefs.getBoolean("show_parameters", true);
    }

    public boolean isWidescreenViewfinder() {
        return prefs.getBoolean("widescreen_viewfinder", false);
    }

    // ---- intervalometer ----

    public RepeatCounter getIntervalometer() {
        return intervalometer;
    }

    // ---- shooting ----

    /** 0 single shots, 4 a sequence of long-exposure frames. */
    public int getShootingMode() {
        return shootingMode;
    }

    public void setShootingMode(int mode) {
        shootingMode = mode;
    }

    public int getSelfTimerSeconds() {
        return getSelfTimer() / 1000;
    }

    /** A wait before each capture, from the settings. */
    public long getDelayMillis() {
        return intPreference("capture_delay", "0");
    }

    public boolean isDelayEnabled() {
        return getDelayMillis() > 0;
    }

    /** After the wait the shutter focuses again, unless the setting says otherwise. */
    public boolean shouldFocusAfterDelay() {
        return prefs.getBoolean("focus_after_delay", true);
    }

    /** Zoom sequences take one picture at each zoom step. */
    public boolean isZoomSequenceEnabled() {
        return prefs.getBoolean("zoom_sequence", false);
    }

    /** Seconds the review screen shows a new picture; 0 shows none. */
    public int getReviewSeconds() {
        return intPreference("review_seconds", "0");
    }

    /** XMP sidecars: 0 with PNG pictures only, 1 always, 2 never. */
    public int getXmpMode() {
        return intPreference("xmp_mode", "0");
    }

    /** The rotation of the next pictures, which the device also writes. */
    public void setCaptureOrientation(int degrees) {
        captureOrientation = degrees;
        parameters.setJpegOrientation(degrees);
        apply();
    }

    /** The rotation of the last capture, -1 before any. */
    public int getDeviceOrientation() {
        return captureOrientation;
    }

    /** The rotation that the EXIF data of a picture taken at this rotation gets. */
    public int getExifOrientation(int degrees) {
        return degrees;
    }

    /** Shots in a row are taken by the app itself, so every camera can take them. */
    public boolean isBurstSupported() {
        return true;
    }

    /** The time between the shots of a timed sequence. */
    public void setBurstInterval(float seconds) {
        intervalometer.setIntervalSeconds(Math.round(seconds));
    }

    public boolean isBurstInProgress() {
        return intervalometer.isRunning();
    }

    /** Taps on the preview wait while a timed sequence of shots runs. */
    public boolean isBusy() {
        return intervalometer.isRunning();
    }

    // ---- files ----

    /** 0 JPEG, 1 PNG. */
    public int getFileFormat() {
        return intPreference("file_format", "0");
    }

    public int getJpegQuality() {
        return intPreference("jpeg_quality", "95");
    }

    /** -2 date, -1 custom prefix, 0 DSC_, 1 DSC0, 2 IMG_, 3 PICT. */
    public int getFileNamingScheme() {
        return intPreference("file_naming_scheme", "0");
    }

    public String getCustomFilePrefix() {
        return prefs.getString("custom_filename_patterns", "");
    }

    public int getFileCounter() {
        return prefs.getInt("file_counter", 1);
    }

    /** Counts up to 9999 and starts again at 1. */
    public void incrementFileCounter() {
        int next = getFileCounter() + 1;
        prefs.edit().putInt("file_counter", next > 9999 ? 1 : next).commit();
    }

    public String getDateFileName() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }

    public boolean useLowercaseExtension() {
        return prefs.getBoolean("lowercase_extension", false);
    }

    /** Letters, digits, '_', '-' and '.', at most 20 characters, not empty. */
    public static boolean isValidFileName(String name) {
        return name != null && name.matches("[A-Za-z0-9_.\\-]{1,20}");
    }

    // ---- storage ----

    private static FileHandle defaultStorageFolder() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        folder.mkdirs();
        return new FileHandle(folder);
    }

    /**
     * The custom folder when storage_location asks for one and it exists; otherwise the default
     * folder, DCIM/Camera.
     */
    public FileHandle getStorageFolder() {
        String custom = prefs.getString("storage_custom_folder", "");
        if (!"1".equals(prefs.getString("storage_location", "1")) && custom.length() > 0) {
            try {
                FileHandle handle = new FileHandle(context, custom);
                if (handle.exists()) {
                    return handle;
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return defaultStorageFolder();
    }

    public void resetStorageLocation() {
        prefs.edit().putString("storage_location", "1").commit();
    }

    /**
     * How many pictures of the current size still fit: -1 when the storage is not mounted, 0 when
     * full.
     */
    public int getRemainingPictures() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return -1;
        }
        FileHandle folder = getStorageFolder();
        File file = folder.isRawFile() ? folder.getFile() : Environment.getExternalStorageDirectory();
        Resolution size = getPictureSize();
        // A JPEG takes about 3 bits a pixel, a PNG 3 bytes.
        long pixels = size == null ? 1 : (long) size.width * size.height;
        long pictureBytes = Math.max(1, getFileFormat() == 1 ? pixels * 3 : pixels * 3 / 8);
        return (int) Math.min(Integer.MAX_VALUE, file.getUsableSpace() / pictureBytes);
    }

    /** The storage is read anew on every getRemainingPictures. */
    public void refreshStorage() {
    }

    // ---- program and shooting modes ----

    /**
     * Modes 0 (auto) and 3 (a long exposure stacked from preview frames in software) work
     * everywhere; 5 needs the manual shutter speeds, 6 more than one aperture, 7 both. The presets
     * 1 (short), 2 (long) and 4 (long extra) have nothing that applies them to a device, so none
     * supports them.
     */
    public boolean isExposureModeSupported(int mode) {
        switch (mode) {
            case 0:
            case 3:
                return true;
            case 5:
                return !shutterSpeeds().isEmpty();
            case 6:
                return apertures().size() > 1;
            case 7:
                return isExposureModeSupported(5) && isExposureModeSupported(6);
            default:
                return false;
        }
    }

    /** The shutter speeds (reciprocal values: the longest is the minimum), or null without any. */
    public com.evbeto.android.corecamera.stats.ReadingSet getExposureRange() {
        List<SampleReading> speeds = shutterSpeeds();
        return speeds.isEmpty() ? null
                : new com.evbeto.android.corecamera.stats.ReadingSet(speeds.toArray(new SampleReading[0]));
    }

    /** The f-numbers (the largest aperture the minimum), or null without any. */
    public com.evbeto.android.corecamera.stats.ReadingSet getApertureRange() {
        List<SampleReading> values = apertures();
        return values.isEmpty() ? null
                : new com.evbeto.android.corecamera.stats.ReadingSet(values.toArray(new SampleReading[0]));
    }

    /** Mode 7: both go to the device. */
    public void setExposureAndAperture(SampleReading exposure, SampleReading aperture) {
        setShutterSpeed(exposure);
        setAperture(aperture);
    }

    /** The length of a mode 3 exposure in milliseconds. */
    public int getExposureTime() {
        return intSetting("exposure_time", 1000);
    }

    public void setExposureTime(int ms) {
        prefs.edit().putInt(getNamespacedKey("exposure_time"), ms).apply();
    }

    /** Shots in a bracket: 0 (off), 1, 3, 5 and so on. */
    public int getBracketingShots() {
        return intSetting("bracketing_shots", 0);
    }

    /** Compensation steps between two shots of a bracket; by default one stop. */
    public int getBracketingStep() {
        float step = getExposureCompensationStep();
        return intSetting("bracketing_step", step > 0 ? Math.max(1, Math.round(1 / step)) : 1);
    }

    /**
     * Keeps the count when it is 0 or odd and the outer shots, centred on no compensation, stay
     * within the device's compensation range; returns false and keeps the old count otherwise.
     */
    public boolean setBracketingShots(int shots) {
        if (!isBracketValid(shots, getBracketingStep())) {
            return false;
        }
        prefs.edit().putInt(getNamespacedKey("bracketing_shots"), shots).apply();
        return true;
    }

    /** Keeps the step when it is at least 1 and the bracket still fits; returns false otherwise. */
    public boolean setBracketingStep(int step) {
        if (step < 1 || !isBracketValid(Math.max(3, getBracketingShots()), step)) {
            return false;
        }
        prefs.edit().putInt(getNamespacedKey("bracketing_step"), step).apply();
        return true;
    }

    /** The compensations of a bracket, one per shot: the current one, then below and above it by the step. */
    public int[] getBracketSteps() {
        int[] steps = new int[getBracketingShots()];
        for (int i = 0; i < steps.length; i++) {
            steps[i] = exposureCompensation + (i % 2 == 1 ? -1 : 1) * (i + 1) / 2 * getBracketingStep();
        }
        return steps;
    }

    private boolean isBracketValid(int shots, int step) {
        int reach = (shots - 1) / 2 * step;
        return shots >= 0 && (shots == 0 || shots % 2 == 1)
                && reach <= getMaxExposureCompensation() && -reach >= getMinExposureCompensation();
    }

    /** The self-timer delay in milliseconds: 0 (off), 2000, 5000 or 10000. */
    public int getSelfTimer() {
        return prefs.getInt("self_timer", 0);
    }

    public void setSelfTimer(int ms) {
        prefs.edit().putInt("self_timer", ms).apply();
    }

    /** The device's video stabilization, which also steadies the preview. */
    public boolean isStabilizationSupported() {
        return parameters.isVideoStabilizationSupported();
    }

    public boolean isStabilizationEnabled() {
        return prefs.getBoolean(getNamespacedKey("image_stabilization"), false);
    }

    public void setStabilizationEnabled(boolean enabled) {
        prefs.edit().putBoolean(getNamespacedKey("image_stabilization"), enabled).apply();
        if (isStabilizationSupported()) {
            parameters.setVideoStabilization(enabled);
            apply();
        }
    }

    /** Burst: pictures follow each other while the shutter is held. */
    public boolean isBurstMode() {
        return prefs.getBoolean("burst_mode", false);
    }

    public void setBurstMode(boolean enabled) {
        prefs.edit().putBoolean("burst_mode", enabled).apply();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged("burst_mode", enabled);
        }
    }

    /** Tap to shoot: a tap on the viewfinder focuses there and takes a picture. */
    public boolean isTapToShoot() {
        return prefs.getBoolean("tap_to_shoot", false);
    }

    public void setTapToShoot(boolean enabled) {
        prefs.edit().putBoolean("tap_to_shoot", enabled).apply();
    }

    /** The zoom indexes a zoom sequence steps through, one per shot: every step of the device. */
    public int[] getZoomSteps() {
        int[] steps = new int[(parameters.isZoomSupported() ? parameters.getMaxZoomIndex() : 0) + 1];
        for (int i = 0; i < steps.length; i++) {
            steps[i] = i;
        }
        return steps;
    }

    // ---- settings screens ----

    /** 16:10 or wider. */
    private static boolean isWidescreen(Resolution size) {
        return size.width * 10 >= size.height * 16;
    }

    private static List<Resolution> previewSizes(boolean widescreenOnly) {
        List<Resolution> sizes = new ArrayList<Resolution>();
        for (Resolution size : getPreviewSizes()) {
            if (!widescreenOnly || isWidescreen(size)) {
                sizes.add(size);
            }
        }
        return sizes;
    }

    /** The live view sizes as "WxH", all of them or only the widescreen ones. */
    public static String[] getPreviewSizeValues(boolean widescreenOnly) {
        return sizeValues(previewSizes(widescreenOnly));
    }

    public static String[] getPreviewSizeDescriptions(boolean widescreenOnly) {
        return sizeDescriptions(previewSizes(widescreenOnly));
    }

    /** Without a widescreen preview size the widescreen viewfinder has nothing to show. */
    public static boolean isWidescreenViewfinderDisabled() {
        return previewSizes(true).isEmpty();
    }

    /**
     * The live view size and the widescreen viewfinder are preview sizes of the legacy API; the
     * camera2 bridge takes its frames at the capture size.
     */
    public static boolean supportsViewfinderSettings(Context context) {
        return CameraCompat.isLegacyDevice(context);
    }

    // ---- face areas ----

    /** The viewfinder overlay that frames the detected faces; BaseCamera sets it. */
    public CameraOverlay areaOverlay;
    private final MeteringController meteringController;

    /** Focus mode 2 focuses on the chosen one of the faces that detection reported. */
    void focusOnFace(List areas) {
        if (focusMode == 2 && areas.size() > focusAreaIndex && supportsFocusAreas()) {
            parameters.setMeteringAreasAf(Collections.singletonList(new MeteringArea(((AreaEntry) areas.get(focusAreaIndex)).bounds, 1000)));
            apply();
        }
    }
}
