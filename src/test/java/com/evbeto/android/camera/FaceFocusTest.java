/*
 * Checks that a face reported by the legacy camera becomes both a focus area and a drawn frame.
 * The test starts the app and turns on hardware face detection through the capabilities. It then
 * calls the face listener the app registered on the device camera, because the host camera finds
 * no faces itself. Afterwards it reads the resulting focus-areas parameter and a pixel of the
 * overlay.
 */
package com.evbeto.android.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;

import com.evbeto.android.camera.compat.CameraParameters;
import com.evbeto.android.camera.compat.legacy.LegacyCameraWrapper;
import com.evbeto.android.host.Host;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class FaceFocusTest {

    /**
     * Reads a private field as declared in type rather than in owner's runtime class, so a field
     * of a superclass or wrapper can be reached by naming that class.
     */
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The pixel on the left edge of the face's frame, as the overlay draws it. */
    private static int framePixel(Main main) {
        // Renders the whole overlay into an offscreen bitmap and samples one point: 2/5 of the
        // width and 9/20 of the height, where the left side of the face's frame lands.
        Bitmap bitmap = Bitmap.createBitmap(main.cameraOverlay.getWidth(), main.cameraOverlay.getHeight(), Bitmap.Config.ARGB_8888);
        main.cameraOverlay.draw(new Canvas(bitmap));
        return bitmap.getPixel(bitmap.getWidth() * 2 / 5, bitmap.getHeight() * 9 / 20);
    }

    @Test
    public void aFaceTheCameraReportsIsFocusedOnAndFramed() throws Exception {
        Main main = (Main) Host.start().get();
        CameraParameters parameters = main.cameraBridge.getParameters();
        // Reporting a hardware face limit of 3 lets the capabilities treat face detection as
        // available on the legacy device.
        parameters.setParameter("max-num-detected-faces-hw", "3");
        main.capabilities.setParameters(parameters);
        main.capabilities.setFocusMode(2);
        // Before any face is reported, the sampled point is fully transparent, so the later opaque
        // pixel can only come from the face frame.
        assertEquals(0, Color.alpha(framePixel(main)));

        // The host camera detects no faces; report one through the listener the app registered.
        Camera camera = (Camera) field(main.cameraBridge, LegacyCameraWrapper.class, "camera");
        Camera.Face face = new Camera.Face();
        // Camera.Face rectangles use the driver's -1000..1000 coordinate space, the same space the
        // focus-areas string is written in.
        face.rect = new Rect(-200, -300, 200, 100);
        face.score = 90;
        ((Camera.FaceDetectionListener) field(camera, Camera.class, "mFaceListener"))
                .onFaceDetection(new Camera.Face[] {face}, camera);

        // The focus area copies the face rectangle unchanged and adds the weight 1000.
        assertEquals("(-200,-300,200,100,1000)", main.cameraBridge.getParameters().getParameter("focus-areas"));
        int pixel = framePixel(main);
        // The frame is drawn in an opaque reddish color with no blue.
        assertTrue(Color.alpha(pixel) > 0 && Color.blue(pixel) == 0 && Color.red(pixel) > 200);
    }
}
