/*
 * Host stand-in, not part of the app: Robolectric leaves android.media.FaceDetector's native detector
 * empty, so findFaces finds nothing. This shadow replaces the native part with a simple, deterministic
 * detector: each solid light blob (luma 128 or more, at least 8 pixels each way) on a darker
 * background is one face. Its midpoint is the centre of the blob's bounding box and its eyes are taken
 * to be 2/5 of the blob's width apart. Like the device's detector it reads only RGB_565 bitmaps.
 * FaceDetector's own Java code still checks the sizes and caps the count at maxFaces.
 * Registered in robolectric.properties.
 */
package com.evbeto.android.host;

import android.graphics.Bitmap;
import android.media.FaceDetector;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

@Implements(FaceDetector.class)
public class ShadowFaceDetector {

    private static final int MIN_SIZE = 8;

    /** Bounding boxes of the blobs found by the last detection: left, top, right, bottom (exclusive). */
    private final List<int[]> found = new ArrayList<>();

    @Implementation
    protected int fft_detect(Bitmap bitmap) {
        found.clear();
        if (bitmap.getConfig() != Bitmap.Config.RGB_565) {
            return 0;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        boolean[] seen = new boolean[pixels.length];
        int[] queue = new int[pixels.length];
        for (int start = 0; start < pixels.length; start++) {
            if (seen[start] || !isLight(pixels[start])) {
                continue;
            }
            // flood fill of one blob (4-neighbours), keeping its bounding box
            int[] box = {start % width, start / width, start % width + 1, start / width + 1};
            int head = 0;
            int tail = 0;
            queue[tail++] = start;
            seen[start] = true;
            while (head < tail) {
                int p = queue[head++];
                int x = p % width;
                int y = p / width;
                box[0] = Math.min(box[0], x);
                box[1] = Math.min(box[1], y);
                box[2] = Math.max(box[2], x + 1);
                box[3] = Math.max(box[3], y + 1);
                int[] next = {x > 0 ? p - 1 : -1, x < width - 1 ? p + 1 : -1,
                        y > 0 ? p - width : -1, y < height - 1 ? p + width : -1};
                for (int n : next) {
                    if (n >= 0 && !seen[n] && isLight(pixels[n])) {
                        seen[n] = true;
                        queue[tail++] = n;
                    }
                }
            }
            if (box[2] - box[0] >= MIN_SIZE && box[3] - box[1] >= MIN_SIZE) {
                found.add(box);
            }
        }
        return found.size();
    }

    @Implementation
    protected void fft_get_face(FaceDetector.Face face, int i) {
        int[] box = found.get(i);
        ReflectionHelpers.setField(face, "mConfidence", 1.0f);
        ReflectionHelpers.setField(face, "mMidPointX", (box[0] + box[2]) / 2.0f);
        ReflectionHelpers.setField(face, "mMidPointY", (box[1] + box[3]) / 2.0f);
        ReflectionHelpers.setField(face, "mEyesDist", 0.4f * (box[2] - box[0]));
    }

    private static boolean isLight(int argb) {
        int r = (argb >> 16) & 0xff;
        int g = (argb >> 8) & 0xff;
        int b = argb & 0xff;
        return (299 * r + 587 * g + 114 * b) / 1000 >= 128;
    }
}
