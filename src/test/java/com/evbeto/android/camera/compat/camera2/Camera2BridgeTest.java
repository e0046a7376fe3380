/*
 * Registers one camera with the shadow CameraManager, creates a Camera2Bridge through
 * Camera2Factory, and shows that startPreview leads to a capture session with a repeating request.
 * The SurfaceHolder is a dynamic proxy that answers every call with the same Surface, which is
 * backed by a SurfaceTexture. After the main looper runs, changing "iso" and calling setParameters
 * must rebuild the repeating request with the new sensor sensitivity.
 */
package com.evbeto.android.camera.compat.camera2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.evbeto.android.camera.camera2.params.Camera2ParametersTest;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Camera2BridgeTest {

    @Test
    public void previewRunsARepeatingRequestThatFollowsSetParameters() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getSystemService(CameraManager.class)).addCamera("0", Camera2ParametersTest.characteristics());
        assertEquals(1, Camera2Factory.getCameraCount(context));
        Camera2Bridge bridge = (Camera2Bridge) Camera2Factory.createBridge(context, 0);
        assertNotNull(bridge);

        Surface surface = new Surface(new SurfaceTexture(0));
        // The proxy ignores the method and arguments, so any call on the holder returns this one
        // Surface.
        bridge.setPreviewDisplay((SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[] {SurfaceHolder.class}, (proxy, method, args) -> surface));
        bridge.startPreview();
        // session and repeating are only asserted after the callbacks queued on the main looper
        // have run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bridge.isPreviewing());
        assertNotNull(bridge.session);
        assertNotNull(bridge.repeating);

        // The edit is made on one getParameters result and the next call must see it;
        // setParameters then rebuilds the repeating request, turning "800" into SENSOR_SENSITIVITY
        // 800.
        bridge.getParameters().setParameter("iso", "800");
        bridge.setParameters(bridge.getParameters());
        assertEquals(800, (int) bridge.repeating.get(CaptureRequest.SENSOR_SENSITIVITY));
        bridge.release();
    }
}
