/*
 * Tests DigitalFilm stacking and ExposureController timing on small synthetic NV21 frames. Chroma
 * is neutral, so a decoded pixel's low byte follows its luma. The first test shows that
 * accumulation keeps the brighter luma per pixel and encodes a JPEG of the frame size. The second
 * shows that the listener fires only after the time has passed and a frame has been counted.
 */
package com.evbeto.android.camera.exposure;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExposureControllerTest {

    private static final int SIZE = 16;

    /** An NV21 frame with neutral chroma whose left and right halves have the given luma. */
    private static byte[] frame(int left, int right) {
        // NV21 holds a SIZE x SIZE luma plane followed by chroma at half that size, so 16 x 16
        // needs 384 bytes.
        byte[] nv21 = new byte[SIZE * SIZE * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int i = 0; i < SIZE * SIZE; i++) {
            // Columns 0 to 7 get left and columns 8 to 15 get right.
            nv21[i] = (byte) (i % SIZE < SIZE / 2 ? left : right);
        }
        return nv21;
    }

    @Test
    public void filmKeepsTheBrightestPixelsAndEncodesAJpeg() throws Exception {
        DigitalFilm film = new ExposureController(100, SIZE, SIZE).film;
        film.output = frame(100, 100);
        film.accumulate();
        film.output = frame(20, 200); // 200 is above 127: compared unsigned
        film.accumulate();

        byte[] jpeg = film.encodeJpeg();
        Bitmap decoded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(SIZE, decoded.getWidth());
        // Column 2 saw 100 then 20 and keeps 100; column 13 saw 100 then 200 and keeps 200, each
        // within a JPEG error of 12.
        assertEquals(100, decoded.getPixel(2, 8) & 0xff, 12);
        assertEquals(200, decoded.getPixel(13, 8) & 0xff, 12);
    }

    @Test
    public void listenerIsCalledOnceFramesArePending() throws Exception {
        ExposureController controller = new ExposureController(500, 4, 2);
        int[] calls = {0};
        controller.setListener(() -> calls[0]++);
        controller.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, calls[0]); // no frame yet: waits one more second
        // Once a frame is counted, the next check within a second fires the listener exactly once.
        controller.frameCount = 1;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, calls[0]);
    }
}
