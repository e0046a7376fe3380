/*
 * Host stand-in, not part of the app: Robolectric's SurfaceView holder has no Surface and ignores
 * setFixedSize. A device's SurfaceView holder gives its Surface, and a fixed size becomes the
 * surface's size, which the callbacks hear in a surfaceChanged after the next layout pass. This
 * shadow does both (the surfaceChanged is posted to the main looper). Registered in
 * robolectric.properties.
 */
package com.evbeto.android.host;

import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class ShadowPreviewSurface extends ShadowSurfaceView {
    private final Holder holder = new Holder();

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    @Override
    public FakeSurfaceHolder getFakeSurfaceHolder() {
        return holder;
    }

    /** The holder of one SurfaceView: its Surface, and surfaceChanged at a fixed size. */
    public static class Holder extends FakeSurfaceHolder {
        private Surface surface;

        @Override
        public Surface getSurface() {
            if (surface == null) {
                surface = new Surface(new SurfaceTexture(0));
            }
            return surface;
        }

        @Override
        public void setFixedSize(int width, int height) {
            new Handler(Looper.getMainLooper()).post(() -> emitSurfaceChanged(PixelFormat.RGBA_8888, width, height));
        }
    }
}
