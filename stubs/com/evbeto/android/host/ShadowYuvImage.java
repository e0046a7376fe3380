/*
 * Host stand-in, not part of the app: Robolectric leaves YuvImage.compressToJpeg native and empty,
 * so this shadow does the device's work on the host. It turns the NV21 frame into colour pixels
 * (BT.601) and compresses them with Bitmap.compress. Registered in robolectric.properties.
 */
package com.evbeto.android.host;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.OutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Gives YuvImage JPEG output on the host by turning NV21 bytes into ARGB pixels, cropping them to
 * the rectangle and encoding them with Bitmap.compress.
 */
@Implements(YuvImage.class)
public class ShadowYuvImage {

    @RealObject
    private YuvImage real;

    @Implementation
    protected boolean compressToJpeg(Rect rectangle, int quality, OutputStream stream) {
        // Only NV21 is encoded here, so a YUY2 image returns false, unlike Android, which
        // compresses it.
        if (real.getYuvFormat() != ImageFormat.NV21) {
            return false;
        }
        int width = real.getWidth();
        int[] pixels = nv21ToArgb(real.getYuvData(), width, real.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, real.getHeight(), Bitmap.Config.ARGB_8888);
        if (rectangle.width() != width || rectangle.height() != real.getHeight()) {
            bitmap = Bitmap.createBitmap(bitmap, rectangle.left, rectangle.top, rectangle.width(), rectangle.height());
        }
        return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
    }

    static int[] nv21ToArgb(byte[] nv21, int width, int height) {
        int[] argb = new int[width * height];
        int frameSize = width * height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int luma = nv21[y * width + x] & 0xff;
                int chroma = frameSize + (y / 2) * width + (x & ~1);
                int v = (nv21[chroma] & 0xff) - 128;
                int u = (nv21[chroma + 1] & 0xff) - 128;
                int r = clamp(luma + (int) (1.402f * v));
                int g = clamp(luma - (int) (0.344f * u + 0.714f * v));
                int b = clamp(luma + (int) (1.772f * u));
                argb[y * width + x] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return argb;
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
