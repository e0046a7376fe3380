/*
 * Host stand-in, not part of the app: Robolectric's ShadowCamera hands takePicture's callbacks empty
 * arrays (and fires nothing for the four-callback form) and has no cameras unless a test adds some.
 * This shadow extends it so that the host behaves like a device with a back camera (id 0) and a
 * front camera (id 1), plausible default parameters, and pictures that are real: a computed JPEG at
 * the parameters' picture size with the EXIF a camera writes (the exposure bias from the compensation
 * among it), grey under the "mono" colour effect, and packed RAW10 sensor bytes in the buffer given
 * to addRawImageCallbackBuffer when "raw-and-jpeg" is "1". As on a device, the picture callbacks are
 * posted, in order, to the looper of the thread that opened the camera (the main looper in tests), so
 * a test idles that looper to receive them. Registered in robolectric.properties.
 * Extended for the model with that raw callback ("a0001"): like that device, it also reports its
 * exposure time in microseconds under "exposure-time", which the app's raw path reads. As on a device,
 * getParameters answers a copy that changes the camera only through setParameters, and a released
 * camera throws on both.
 */
package com.evbeto.android.host;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.WeakHashMap;

import org.apache.sanselan.common.RationalNumber;
import org.apache.sanselan.formats.jpeg.exifRewrite.ExifRewriter;
import org.apache.sanselan.formats.tiff.constants.ExifTagConstants;
import org.apache.sanselan.formats.tiff.constants.GPSTagConstants;
import org.apache.sanselan.formats.tiff.constants.TagInfo;
import org.apache.sanselan.formats.tiff.constants.TiffFieldTypeConstants;
import org.apache.sanselan.formats.tiff.constants.TiffTagConstants;
import org.apache.sanselan.formats.tiff.fieldtypes.FieldType;
import org.apache.sanselan.formats.tiff.write.TiffOutputDirectory;
import org.apache.sanselan.formats.tiff.write.TiffOutputField;
import org.apache.sanselan.formats.tiff.write.TiffOutputSet;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(Camera.class)
public class ShadowHardwareCamera extends ShadowCamera {

    /** Parameters a camera reports when first opened; a test changes them through setParameters(). */
    public static final String[] DEFAULT_PARAMETERS = {
        "preview-size-values", "640x480,1280x720", "preview-size", "640x480",
        "picture-size-values", "640x480,1600x1200", "picture-size", "1600x1200",
        "picture-format-values", "jpeg", "picture-format", "jpeg", "jpeg-quality", "90",
        "focus-mode-values", "auto,continuous-picture,macro,infinity,fixed", "focus-mode", "auto",
        "flash-mode-values", "off,auto,on,torch", "flash-mode", "off",
        "whitebalance-values", "auto,daylight,cloudy-daylight,fluorescent,incandescent", "whitebalance", "auto",
        "max-num-focus-areas", "1", "max-num-metering-areas", "1",
        "zoom-supported", "true", "smooth-zoom-supported", "false", "zoom-ratios", "100,150,200,300",
        "max-zoom", "3", "zoom", "0",
        "exposure-compensation", "0", "min-exposure-compensation", "-6", "max-exposure-compensation", "6",
        "exposure-compensation-step", "0.33333",
        "auto-exposure-lock-supported", "true", "auto-whitebalance-lock-supported", "true",
        "iso-values", "auto,100,200,400,800", "iso", "auto", "effect-values", "none,mono", "effect", "none",
        "focal-length", "4.0", "horizontal-view-angle", "60.0", "vertical-view-angle", "47.0",
    };

    /** Cameras are installed once per test (per application), unless the test added its own first. */
    private static Object defaultCamerasFor;
    private static boolean focusSucceeds = true;
    /** Parameters objects that already carry the defaults; Robolectric keeps one per camera id per test. */
    private static final Set<Camera.Parameters> SEEDED = Collections.newSetFromMap(new WeakHashMap<>());

    @RealObject
    private Camera real;
    private Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayDeque<byte[]> rawBuffers = new ArrayDeque<>();

    private static void ensureDefaultCameras() {
        Object application = RuntimeEnvironment.getApplication();
        if (defaultCamerasFor == application) {
            return;
        }
        defaultCamerasFor = application;
        focusSucceeds = true;
        if (ShadowCamera.getNumberOfCameras() == 0) {
            addCameraInfo(0, cameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, 90));
            addCameraInfo(1, cameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, 270));
        }
    }

    private static Camera.CameraInfo cameraInfo(int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        info.canDisableShutterSound = true;
        return info;
    }

    @Implementation
    protected static int getNumberOfCameras() {
        ensureDefaultCameras();
        return ShadowCamera.getNumberOfCameras();
    }

    @Implementation
    protected static void getCameraInfo(int cameraId, Camera.CameraInfo cameraInfo) {
        ensureDefaultCameras();
        ShadowCamera.getCameraInfo(cameraId, cameraInfo);
    }

    /** Like a device: the first back-facing camera, or null when there is none. */
    @Implementation
    protected static Camera open() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < getNumberOfCameras(); id++) {
            getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return open(id);
            }
        }
        return null;
    }

    @Implementation
    protected static Camera open(int cameraId) {
        ensureDefaultCameras();
        if (cameraId < 0 || cameraId >= ShadowCamera.getNumberOfCameras()) {
            throw new RuntimeException("Fail to connect to camera service");
        }
        Camera camera = ShadowCamera.open(cameraId);
        ShadowHardwareCamera shadow = Shadow.extract(camera);
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        shadow.handler = new Handler(looper);
        Camera.Parameters parameters = shadow.kept();
        if (SEEDED.add(parameters)) {
            for (int i = 0; i < DEFAULT_PARAMETERS.length; i += 2) {
                parameters.set(DEFAULT_PARAMETERS[i], DEFAULT_PARAMETERS[i + 1]);
            }
            if ("a0001".equalsIgnoreCase(Build.MODEL)) {
                parameters.set("exposure-time", "16667");
            }
        }
        return camera;
    }

    /** Hidden on a device; the app calls it by reflection. Each picture with raw uses up one buffer. */
    @Implementation
    protected void addRawImageCallbackBuffer(byte[] callbackBuffer) {
        rawBuffers.add(callbackBuffer);
    }

    /** The raw buffers added and not yet used by a picture. */
    public List<byte[]> getRawImageCallbackBuffers() {
        return new ArrayList<>(rawBuffers);
    }

    /** The parameters the camera keeps. */
    private Camera.Parameters kept() {
        return super.getParameters();
    }

    /**
     * Like a device: each call answers a copy of the parameters, which change only through
     * setParameters, and a released camera refuses both.
     */
    @Implementation
    protected Camera.Parameters getParameters() {
        released();
        Camera.Parameters copy = ReflectionHelpers.callConstructor(Camera.Parameters.class, ClassParameter.from(Camera.class, real));
        copy.unflatten(kept().flatten());
        return copy;
    }

    @Implementation
    protected void setParameters(Camera.Parameters parameters) {
        released();
        kept().unflatten(parameters.flatten());
    }

    private void released() {
        if (isReleased()) {
            throw new RuntimeException("Camera is being used after Camera.release() was called");
        }
    }

    /** Whether the autofocus runs of this test find focus; a device fails on a blank or too near scene. */
    public static void setFocusSucceeds(boolean succeeds) {
        focusSucceeds = succeeds;
    }

    /** Focuses as a device does: the result comes a moment later on the camera's looper. */
    @Implementation
    protected void autoFocus(Camera.AutoFocusCallback callback) {
        boolean focused = focusSucceeds;
        post(() -> callback.onAutoFocus(focused, real));
    }

    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        takePicture(shutter, raw, null, jpeg);
    }

    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
            Camera.PictureCallback postview, Camera.PictureCallback jpeg) {
        Camera.Parameters parameters = real.getParameters();
        Camera.Size size = parameters.getPictureSize();
        List<Camera.Size> supported = parameters.getSupportedPictureSizes();
        if (size == null && supported != null && !supported.isEmpty()) {
            size = supported.get(0);
        }
        int width = size != null ? size.width : 640;
        int height = size != null ? size.height : 480;
        byte[] rawData = null;
        if ("1".equals(parameters.get("raw-and-jpeg")) && !rawBuffers.isEmpty()) {
            rawData = fillRaw10(rawBuffers.poll(), width);
        }
        byte[] jpegData = jpeg != null ? jpegWithExif(parameters, width, height) : null;
        stopPreview(); // a device stops the preview for the capture; the app restarts it
        byte[] rawPicture = rawData;
        post(() -> { if (shutter != null) shutter.onShutter(); });
        post(() -> { if (raw != null) raw.onPictureTaken(rawPicture, real); });
        post(() -> { if (postview != null) postview.onPictureTaken(null, real); });
        post(() -> { if (jpeg != null) jpeg.onPictureTaken(jpegData, real); });
    }

    private void post(Runnable callback) {
        handler.post(() -> { if (!isReleased()) callback.run(); });
    }

    /** Packed RAW10 (four pixels in five bytes) with rows of the picture width: a diagonal gradient. */
    static byte[] fillRaw10(byte[] buffer, int width) {
        int stride = width * 5 / 4;
        int rows = buffer.length / stride;
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x + 3 < width; x += 4) {
                int offset = y * stride + x * 5 / 4;
                int low = 0;
                for (int i = 0; i < 4; i++) {
                    int value = ((x + i) * 1023 / width + y * 1023 / rows) / 2;
                    buffer[offset + i] = (byte) (value >> 2);
                    low |= (value & 3) << (2 * i);
                }
                buffer[offset + 4] = (byte) low;
            }
        }
        return buffer;
    }

    static byte[] jpegWithExif(Camera.Parameters parameters, int width, int height) {
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = 0xff000000 | (x * 255 / width) << 16 | (y * 255 / height) << 8 | 0x80;
                if ("mono".equals(parameters.get("effect"))) {
                    pixels[y * width + x] = 0xff000000 | ((x * 255 / width + y * 255 / height + 0x80) / 3) * 0x010101;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, number(parameters.get("jpeg-quality"), 90).intValue(), jpeg);
        bitmap.recycle();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            new ExifRewriter().updateExifMetadataLossless(jpeg.toByteArray(), out, exif(parameters));
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException("EXIF", e);
        }
    }

    private static TiffOutputSet exif(Camera.Parameters parameters) throws Exception {
        TiffOutputSet set = new TiffOutputSet();
        int order = set.byteOrder;
        long now = System.currentTimeMillis();
        int rotation = number(parameters.get("rotation"), 0).intValue();
        TiffOutputDirectory root = set.getOrCreateRootDirectory();
        root.add(ascii(TiffTagConstants.TIFF_TAG_MAKE, Build.MANUFACTURER));
        root.add(ascii(TiffTagConstants.TIFF_TAG_MODEL, Build.MODEL));
        root.add(TiffOutputField.create(TiffTagConstants.TIFF_TAG_ORIENTATION, order,
                rotation == 90 ? 6 : rotation == 180 ? 3 : rotation == 270 ? 8 : 1));
        TiffOutputDirectory exif = set.getOrCreateExifDirectory();
        String exposure = parameters.get("exposure-time");
        exif.add(TiffOutputField.create(ExifTagConstants.EXIF_TAG_EXPOSURE_TIME, order, exposure != null
                ? rational(number(exposure, 16667).doubleValue(), 1000000) : new RationalNumber(1, 60)));
        double bias = number(parameters.get("exposure-compensation"), 0).doubleValue()
                * number(parameters.get("exposure-compensation-step"), 0).doubleValue();
        exif.add(TiffOutputField.create(ExifTagConstants.EXIF_TAG_EXPOSURE_COMPENSATION, order, rational(bias * 100, 100)));
        exif.add(TiffOutputField.create(ExifTagConstants.EXIF_TAG_FNUMBER, order,
                rational(number(parameters.get("f-number"), 2.0).doubleValue() * 100, 100)));
        String iso = parameters.get("iso");
        exif.add(TiffOutputField.create(ExifTagConstants.EXIF_TAG_ISO, order,
                iso != null && iso.matches("\\d{1,5}") ? Integer.parseInt(iso) : 100));
        exif.add(ascii(ExifTagConstants.EXIF_TAG_DATE_TIME_ORIGINAL, format("yyyy:MM:dd HH:mm:ss", TimeZone.getDefault(), now)));
        String latitude = parameters.get("gps-latitude");
        String longitude = parameters.get("gps-longitude");
        if (latitude != null && longitude != null) {
            set.setGPSInDegrees(Double.parseDouble(longitude), Double.parseDouble(latitude));
            TiffOutputDirectory gps = set.getOrCreateGPSDirectory();
            double altitude = number(parameters.get("gps-altitude"), 0).doubleValue();
            gps.add(field(GPSTagConstants.GPS_TAG_GPS_ALTITUDE_REF, TiffFieldTypeConstants.FIELD_TYPE_BYTE,
                    new byte[] {(byte) (altitude < 0 ? 1 : 0)}, order));
            gps.add(field(GPSTagConstants.GPS_TAG_GPS_ALTITUDE, TiffFieldTypeConstants.FIELD_TYPE_RATIONAL,
                    new RationalNumber[] {rational(Math.abs(altitude) * 100, 100)}, order));
            long time = parameters.get("gps-timestamp") != null
                    ? number(parameters.get("gps-timestamp"), 0).longValue() * 1000 : now;
            TimeZone utc = TimeZone.getTimeZone("UTC");
            String[] hms = format("HH:mm:ss", utc, time).split(":");
            gps.add(TiffOutputField.create(GPSTagConstants.GPS_TAG_GPS_TIME_STAMP, order, new Number[] {
                new RationalNumber(Integer.parseInt(hms[0]), 1), new RationalNumber(Integer.parseInt(hms[1]), 1),
                new RationalNumber(Integer.parseInt(hms[2]), 1)}));
            gps.add(ascii(GPSTagConstants.GPS_TAG_GPS_DATE_STAMP, format("yyyy:MM:dd", utc, time)));
        }
        return set;
    }

    /** For tags whose TagInfo Sanselan 0.97's create() refuses: variable length, or ASCII. */
    private static TiffOutputField field(TagInfo tag, FieldType type, Object values, int order) throws Exception {
        byte[] bytes = type.writeData(values, order);
        return new TiffOutputField(tag, type, bytes.length / type.length, bytes);
    }

    private static TiffOutputField ascii(TagInfo tag, String text) throws Exception {
        return field(tag, TiffFieldTypeConstants.FIELD_TYPE_ASCII, (text + "\0").getBytes(StandardCharsets.US_ASCII), 0);
    }

    /** value/divisor as a reduced rational (value rounded to an integer first). */
    private static RationalNumber rational(double value, long divisor) {
        long numerator = Math.round(value);
        long gcd = Math.max(1, BigInteger.valueOf(numerator).gcd(BigInteger.valueOf(divisor)).longValue());
        return new RationalNumber((int) (numerator / gcd), (int) (divisor / gcd));
    }

    private static Number number(String text, Number fallback) {
        try {
            return text == null ? fallback : Double.valueOf(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String format(String pattern, TimeZone zone, long time) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(zone);
        return format.format(new Date(time));
    }
}
