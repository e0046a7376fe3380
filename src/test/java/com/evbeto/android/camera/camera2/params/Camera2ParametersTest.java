/*
 * Unit tests for Camera2Parameters, which turns string parameters and setters into camera2 capture
 * requests. A fake 4000x3000 camera is described through Robolectric's shadow characteristics and
 * added to the shadow CameraManager. Opening it on the main looper gives the device that
 * Camera2Parameters.create needs. Each test then builds preview or still requests and reads their
 * keys to check how ISO, exposure time, focus, flash, effects and the autofocus trigger are
 * mapped, and how faces convert to FaceData.
 */
package com.evbeto.android.camera.camera2.params;

import static android.hardware.camera2.CameraCharacteristics.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.Face;
import android.os.Handler;
import android.os.Looper;
import android.util.Range;
import android.util.Rational;
import android.util.Size;

import com.evbeto.android.camera.compat.FaceData;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

@RunWith(RobolectricTestRunner.class)
public class Camera2ParametersTest {
    /**
     * Rebuilt before each test from a newly opened device, so settings never carry from one test
     * to the next.
     */
    private Camera2Parameters params;

    /** A 4000x3000 manual-sensor camera with flash, AF, macro and manual focus (10 diopters), ISO 100-1600, mono effect. */
    public static CameraCharacteristics characteristics() {
        CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics s = shadowOf(c);
        // Keys set to empty arrays or zero tell the parameters that the camera offers none of
        // these modes or regions.
        for (CameraCharacteristics.Key<int[]> key : List.of(CONTROL_AVAILABLE_SCENE_MODES, CONTROL_AE_AVAILABLE_ANTIBANDING_MODES,
                CONTROL_AWB_AVAILABLE_MODES, STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES, CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES))
            s.set(key, new int[0]);
        for (CameraCharacteristics.Key<Integer> key : List.of(CONTROL_MAX_REGIONS_AE, CONTROL_MAX_REGIONS_AWB, CONTROL_MAX_REGIONS_AF, STATISTICS_INFO_MAX_FACE_COUNT))
            s.set(key, 0);
        // The active array is the frame of reference for faces; the face test maps its centre,
        // 2000,1500, to 0,0.
        s.set(SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 4000, 3000));
        s.set(SENSOR_INFO_PIXEL_ARRAY_SIZE, new Size(4000, 3000));
        s.set(REQUEST_AVAILABLE_CAPABILITIES, new int[] {REQUEST_AVAILABLE_CAPABILITIES_MANUAL_SENSOR});
        s.set(LENS_INFO_AVAILABLE_FOCAL_LENGTHS, new float[] {4f});
        s.set(CONTROL_AE_AVAILABLE_MODES, new int[] {CONTROL_AE_MODE_OFF, CONTROL_AE_MODE_ON, CONTROL_AE_MODE_ON_AUTO_FLASH, CONTROL_AE_MODE_ON_ALWAYS_FLASH});
        s.set(CONTROL_AF_AVAILABLE_MODES, new int[] {CONTROL_AF_MODE_AUTO, CONTROL_AF_MODE_MACRO, CONTROL_AF_MODE_OFF});
        s.set(CONTROL_AVAILABLE_EFFECTS, new int[] {CONTROL_EFFECT_MODE_OFF, CONTROL_EFFECT_MODE_MONO});
        // 10 diopters means the lens focuses down to 0.1 m.
        s.set(LENS_INFO_MINIMUM_FOCUS_DISTANCE, 10f);
        s.set(JPEG_AVAILABLE_THUMBNAIL_SIZES, new Size[0]);
        // the builder takes HAL formats: 0x21 (BLOB) is what ImageFormat.JPEG reads
        s.set(SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(0x21, new Size(4000, 3000)).addOutputSize(new Size(320, 240)).build());
        s.set(CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, new Range[] {new Range<>(15, 30)});
        // Compensation runs from -6 to +6 in steps of 1/3, that is -2 to +2 EV.
        s.set(CONTROL_AE_COMPENSATION_RANGE, new Range<>(-6, 6));
        s.set(CONTROL_AE_COMPENSATION_STEP, new Rational(1, 3));
        s.set(SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4f);
        // This range yields the ISO list in the first test: auto, then doublings from 100 to 1600.
        s.set(SENSOR_INFO_SENSITIVITY_RANGE, new Range<>(100, 1600));
        return c;
    }

    @Before
    public void open() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CameraManager manager = context.getSystemService(CameraManager.class);
        CameraCharacteristics characteristics = characteristics();
        shadowOf(manager).addCamera("0", characteristics);
        // A one-element array lets the anonymous callback hand the device out, since locals it
        // captures must be effectively final.
        CameraDevice[] device = new CameraDevice[1];
        manager.openCamera("0", new CameraDevice.StateCallback() {
            @Override
            public void onOpened(CameraDevice camera) {
                device[0] = camera;
            }

            @Override
            public void onDisconnected(CameraDevice camera) {
            }

            @Override
            public void onError(CameraDevice camera, int error) {
            }
        }, new Handler(Looper.getMainLooper()));
        // The open callback is posted to the main-looper handler, so idling runs it before
        // device[0] is read.
        shadowOf(Looper.getMainLooper()).idle();
        params = Camera2Parameters.create(context, device[0], characteristics);
    }

    private <T> T preview(CaptureRequest.Key<T> key) {
        // A fresh preview request is built on every call, so each read reflects the current
        // settings and uses up one-shot state such as the autofocus trigger.
        return params.buildRequest(CameraDevice.TEMPLATE_PREVIEW).get(key);
    }

    @Test
    public void isoSwitchesAutoExposureOffAndAutoBackOn() {
        assertEquals("auto,100,200,400,800,1600", params.getParameter("iso-values"));
        params.setParameter("iso", "400");
        assertEquals(400, (int) preview(CaptureRequest.SENSOR_SENSITIVITY));
        // A fixed ISO comes with auto exposure off, because camera2 applies SENSOR_SENSITIVITY
        // only then.
        assertEquals(CaptureRequest.CONTROL_AE_MODE_OFF, (int) preview(CaptureRequest.CONTROL_AE_MODE));
        assertEquals("400", params.getParameter("iso"));
        params.setParameter("iso", "auto");
        assertEquals(CaptureRequest.CONTROL_AE_MODE_ON, (int) preview(CaptureRequest.CONTROL_AE_MODE));
        assertEquals("auto", params.getParameter("iso"));
    }

    @Test
    public void longExposureIsCappedAt100msOutsideStillCaptures() {
        params.setAeOff();
        params.setExposureTime(2000000000L);
        // 2,000,000,000 ns is 2 s; the preview is capped at 100,000,000 ns, 100 ms, while the
        // still request keeps the full 2 s with AE off.
        assertEquals(100000000L, (long) preview(CaptureRequest.SENSOR_EXPOSURE_TIME));
        CaptureRequest still = params.buildRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
        assertEquals(2000000000L, (long) still.get(CaptureRequest.SENSOR_EXPOSURE_TIME));
        assertEquals(CaptureRequest.CONTROL_AE_MODE_OFF, (int) still.get(CaptureRequest.CONTROL_AE_MODE));
        // Reading the preview again after building the still shows that the cap still holds.
        assertEquals(100000000L, (long) preview(CaptureRequest.SENSOR_EXPOSURE_TIME));
    }

    @Test
    public void manualFocusSetsDioptersWithAutofocusOff() {
        params.setAfMode("fv-manual");
        params.setFocusDistance(0.25f);
        assertEquals(CaptureRequest.CONTROL_AF_MODE_OFF, (int) preview(CaptureRequest.CONTROL_AF_MODE));
        // The value 0.25 is kept as given and sent as 10 * 0.25 = 2.5 diopters, scaled by the
        // minimum focus distance.
        assertEquals(2.5f, preview(CaptureRequest.LENS_FOCUS_DISTANCE), 1e-6f);
        assertEquals(0.25f, params.getFocusDistance(), 1e-6f);
    }

    @Test
    public void torchTurnsTheFlashOn() {
        params.setFlashMode("torch");
        assertEquals(CaptureRequest.FLASH_MODE_TORCH, (int) preview(CaptureRequest.FLASH_MODE));
    }

    @Test
    public void flashOnFiresThroughAutoExposureAlsoAfterAManualIso() {
        params.setFlashMode("on");
        // With flash on, the AE mode carries the flash; a round trip through ISO 400 and back to
        // auto must restore ALWAYS_FLASH, not plain ON.
        assertEquals(CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH, (int) preview(CaptureRequest.CONTROL_AE_MODE));
        params.setParameter("iso", "400");
        params.setParameter("iso", "auto");
        assertEquals(CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH, (int) preview(CaptureRequest.CONTROL_AE_MODE));
    }

    @Test
    public void autofocusSendsOneStartTrigger() {
        params.startAutoFocus();
        // The first preview after startAutoFocus carries START and the next is back at IDLE, so
        // the trigger is sent only once.
        assertEquals(CaptureRequest.CONTROL_AF_TRIGGER_START, (int) preview(CaptureRequest.CONTROL_AF_TRIGGER));
        assertEquals(CaptureRequest.CONTROL_AF_TRIGGER_IDLE, (int) preview(CaptureRequest.CONTROL_AF_TRIGGER));
    }

    @Test
    public void macroFocusAsksForMacro() {
        params.setAfMode("macro");
        assertEquals(CaptureRequest.CONTROL_AF_MODE_MACRO, (int) preview(CaptureRequest.CONTROL_AF_MODE));
    }

    @Test
    public void noEffectRemovesAnEarlierEffect() {
        params.setEffectMode("mono");
        params.setEffectMode("none");
        assertEquals(CaptureRequest.CONTROL_EFFECT_MODE_OFF, (int) preview(CaptureRequest.CONTROL_EFFECT_MODE));
    }

    @Test
    public void facesWithoutLandmarksConvert() {
        // The face covers the middle half of the 4000x3000 array. In the -1000 to 1000 face
        // coordinates of android.hardware.Camera, x 1000 becomes -1000 + 2000 * 1000 / 4000 = -500
        // and 3000 becomes 500, and y 750 and 2250 likewise become -500 and 500.
        Face face = new Face.Builder().setBounds(new Rect(1000, 750, 3000, 2250)).setScore(80).build();
        FaceData data = Camera2Utils.toFaceData(new Face[] {face}, params.getActiveArraySize())[0];
        assertEquals(new Rect(-500, -500, 500, 500), data.bounds);
        // A face built without landmarks leaves the eye fields null.
        assertNull(data.leftEye);
    }
}
