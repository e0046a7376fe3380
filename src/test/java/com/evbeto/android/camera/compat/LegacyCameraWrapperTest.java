/*
 * Drives LegacyCameraWrapper through the CameraBridge interface on Robolectric's shadow camera.
 * The first test round-trips parameters, starts a preview and takes a picture, checking the
 * callbacks only after the main looper is idled, then requires shutter before picture and a JPEG
 * of the configured size. The second test reaches the wrapped camera through the wrapper's camera
 * field to inject one preview frame. It then checks that the callback is given the bridge.
 */
package com.evbeto.android.camera.compat.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.evbeto.android.camera.compat.CameraBridge;
import com.evbeto.android.camera.compat.CameraParameters;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LegacyCameraWrapperTest {

    @Test
    public void previewAndTakePictureReachThePictureCallbackWithAJpeg() throws Exception {
        CameraBridge bridge = LegacyCameraWrapper.wrap(LegacyCameraWrapper.open(0));
        CameraParameters parameters = bridge.getParameters();
        parameters.setPictureSize(640, 480);
        // A key set by name must survive setParameters and read back as the same string.
        parameters.setParameter("iso", "400");
        bridge.setParameters(parameters);
        assertEquals("400", bridge.getParameters().getParameter("iso"));

        // A null display is accepted; the shadow camera starts previewing without a surface.
        bridge.setPreviewDisplay(null);
        bridge.startPreview();
        assertTrue(bridge.isPreviewing());

        List<String> events = new ArrayList<>();
        // A one-element array lets the lambda, which can only capture effectively final locals,
        // hand the JPEG bytes back.
        byte[][] picture = new byte[1][];
        bridge.takePicture(() -> events.add("shutter"), data -> {
            events.add("picture");
            picture[0] = data;
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("shutter", "picture"), events);
        // Decoding proves the callback got a real JPEG at 640 x 480, not just any bytes.
        Bitmap decoded = BitmapFactory.decodeByteArray(picture[0], 0, picture[0].length);
        assertNotNull(decoded);
        assertEquals(640, decoded.getWidth());
        assertEquals(480, decoded.getHeight());
        bridge.release();
    }

    @Test
    public void framesReachThePreviewCallbackWithTheirBridge() {
        CameraBridge bridge = LegacyCameraWrapper.wrap(LegacyCameraWrapper.open(0));
        List<CameraBridge> sources = new ArrayList<>();
        bridge.setPreviewCallback((data, camera) -> sources.add(camera));
        // The equality with bridge shows the callback receives the bridge itself rather than the
        // raw camera it wraps.
        shadowOf(((LegacyCameraWrapper) bridge).camera).invokePreviewCallback(new byte[12]);
        assertEquals(List.of(bridge), sources);
        bridge.release();
    }
}
