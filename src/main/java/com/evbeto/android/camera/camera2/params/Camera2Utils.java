/*
 * Static helpers for the camera2 layer. They convert between sensor pixels of the active array and
 * the -1000..1000 grid used by MeteringArea and FaceData, build debug strings for stream formats,
 * ranges, sizes and arrays, box primitive arrays, and map rotations to EXIF orientations. schedule
 * and ScheduledTask share the static scheduledIds list, so a task id is posted on the main looper
 * at most once until that task has run. waitUntil blocks the calling thread while it polls a
 * Condition. applyKeys copies values from a Camera2Parameters request set into another builder.
 */
package com.evbeto.android.camera.camera2.params;

import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.Face;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Range;
import android.util.Size;

import com.evbeto.android.camera.compat.FaceData;
import com.evbeto.android.camera.compat.MeteringArea;
import com.evbeto.android.camera.compat.Resolution;

import java.util.ArrayList;
import java.util.List;

public final class Camera2Utils {
    /**
     * Holds the ids of tasks that schedule has posted and whose ScheduledTask has not yet run.
     * ScheduledTask.run removes the id after its task, which lets that id be scheduled again.
     */
    public static List scheduledIds = new ArrayList();

    // Maps a sensor coordinate into the -1000..1000 range.
    private static int toCameraCoordinate(int coordinate, int length) {
        // The cast truncates before the offset is applied. For example, x 1000 on a
        // 4000-pixel-wide array gives 1000/4000*2000 = 500, then -500; x 2000 gives 0, the centre.
        return (int) ((float) coordinate / length * 2000.0f) - 1000;
    }

    // A point the camera doesn't report (null) stays null.
    private static Point toCameraPoint(Point sensorPoint, Resolution activeArraySize) {
        return sensorPoint == null ? null : new Point(toCameraCoordinate(sensorPoint.x, activeArraySize.width), toCameraCoordinate(sensorPoint.y, activeArraySize.height));
    }

    public static Resolution toResolution(Size size) {
        return new Resolution(size.getWidth(), size.getHeight());
    }

    /**
     * Returns null only when both arguments are null.
     */
    public static Object firstNonNull(Object value, Object fallback) {
        return value != null ? value : fallback;
    }

    /**
     * Produces strings such as "[(256: [(4000x3000), (1920x1080)])]", one group per output format
     * in the order the map reports them, with each group's sizes formatted by describeSizes.
     */
    public static String describeFormats(StreamConfigurationMap configs) {
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        for (int i = 0; i < configs.getOutputFormats().length; i++) {
            sb.append('(');
            Size[] sizes = configs.getOutputSizes(configs.getOutputFormats()[i]);
            sb.append(configs.getOutputFormats()[i]).append(": ").append(describeSizes(sizes));
            sb.append(')');
            if (i < configs.getOutputFormats().length - 1) {
                sb.append(", ");
            }
        }
        sb.append(']');
        return sb.toString();
    }

    /**
     * Two ranges give "[(15, 30), (30, 30)]"; an empty array gives "[]".
     */
    public static String describeRanges(Range[] ranges) {
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        for (int i = 0; i < ranges.length; i++) {
            sb.append('(');
            sb.append(ranges[i].getLower()).append(", ").append(ranges[i].getUpper());
            sb.append(')');
            if (i < ranges.length - 1) {
                sb.append(", ");
            }
        }
        sb.append(']');
        return sb.toString();
    }

    public static String describeSizes(Size[] sizes) {
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        for (int i = 0; i < sizes.length; i++) {
            sb.append('(');
            sb.append(sizes[i].getWidth()).append("x").append(sizes[i].getHeight());
            sb.append(')');
            if (i < sizes.length - 1) {
                sb.append(", ");
            }
        }
        sb.append(']');
        return sb.toString();
    }

    /**
     * Elements are joined by a bare comma with no space, unlike the other describe methods. Each
     * element goes through StringBuilder.append(Object), so a null element appears as "null".
     */
    public static String describeArray(Object[] array) {
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        for (int i = 0; i < array.length; i++) {
            sb.append(array[i]);
            if (i < array.length - 1) {
                sb.append(',');
            }
        }
        sb.append(']');
        return sb.toString();
    }

    // Polls the condition every 100 ms until it holds, the timeout passes or the thread is
    // interrupted (its interrupt flag stays set).
    public static void waitUntil(Condition condition, long timeoutMillis) {
        long start = System.nanoTime();
        // Multiplying int by long gives long arithmetic. A timeout of 0 or less still allows one
        // check, because the condition is tested before the deadline.
        long timeoutNanos = 1000000 * timeoutMillis;
        while (true) {
            long now = System.nanoTime();
            if (condition.isMet()) {
                return;
            }
            if (now - start > timeoutNanos) {
                return;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Copies a key's value into the builder only when the parameters' request set holds a non-null
     * value for it, so unset keys keep the builder's own value. The loop reads keys[0] through
     * keys[13], a fixed count that does not depend on keys.length.
     */
    public static void applyKeys(Camera2Parameters params, CaptureRequest.Builder builder, CaptureRequest.Key... keys) {
        int i = 0;
        while (i < 14) {
            CaptureRequest.Key key = keys[i];
            CaptureRequestSet requestBuilder = params.getRequestBuilder();
            if (requestBuilder.get(key) != null) {
                builder.set(key, requestBuilder.get(key));
            }
            i++;
        }
    }

    public static void schedule(Integer ID, Runnable task) {
        // A delay of 0 runs the task on a later pass of the main looper, never inline on the
        // calling thread.
        schedule(ID, task, 0);
    }

    // Posts the task on the main thread unless one with the same id is still pending.
    public static void schedule(Integer ID, Runnable task, long timedelta) {
        // A call whose id is already in the list is dropped, task and delay included; it is not
        // queued behind the pending one.
        if (!scheduledIds.contains(ID)) {
            scheduledIds.add(ID);
            // The ScheduledTask wrapper is posted rather than the bare task, so the id is released
            // only after the task has run.
            new Handler(Looper.getMainLooper()).postDelayed(new ScheduledTask(task, ID), timedelta);
        }
    }

    public static void runOnMain(Runnable runnable) {
        // Posts with no delay and no id check, so every call runs its runnable.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static boolean isOdd(int number) {
        // The bitwise test also works for negative numbers: -3 & 1 is 1, while -3 % 2 would give
        // -1.
        return (number & 1) == 1;
    }

    public static MeteringRectangle[] toMeteringRectangles(MeteringArea[] inputList, Resolution activeArraySize) {
        MeteringRectangle[] ret = new MeteringRectangle[inputList.length];
        for (int i = 0; i < inputList.length; i++) {
            // This is the inverse of toCameraCoordinate. On a 4000-pixel-wide array, a grid width
            // of 1000 gives 1000/2000*4000 = 2000 pixels, and a left edge of -500 gives
            // (500/2000)*4000 = 1000. The weight passes through unchanged, and each output keeps
            // the index of its input.
            int width = (int) ((((float) inputList[i].rect.width()) / 2000.0f) * ((float) activeArraySize.width));
            int height = (int) ((((float) inputList[i].rect.height()) / 2000.0f) * ((float) activeArraySize.height));
            ret[i] = new MeteringRectangle((int) ((((float) (inputList[i].rect.left + 1000)) / 2000.0f) * ((float) activeArraySize.width)), (int) ((((float) (inputList[i].rect.top + 1000)) / 2000.0f) * ((float) activeArraySize.height)), width, height, inputList[i].weight);
        }
        return ret;
    }

    /**
     * Eye and mouth positions stay null where the camera reports none, as in simple face detection.
     */
    public static FaceData[] toFaceData(Face[] inputList, Resolution activeArraySize) {
        FaceData[] ret = new FaceData[inputList.length];
        for (int i = 0; i < inputList.length; i++) {
            FaceData data = new FaceData();
            data.id = inputList[i].getId();
            data.rightEye = toCameraPoint(inputList[i].getRightEyePosition(), activeArraySize);
            data.leftEye = toCameraPoint(inputList[i].getLeftEyePosition(), activeArraySize);
            data.mouth = toCameraPoint(inputList[i].getMouthPosition(), activeArraySize);
            Rect rect = inputList[i].getBounds();
            // Each edge is converted on its own. A sensor rect spanning x 1000..3000 on a
            // 4000-pixel array becomes left -500 and right 500.
            data.bounds = new Rect(toCameraCoordinate(rect.left, activeArraySize.width), toCameraCoordinate(rect.top, activeArraySize.height), toCameraCoordinate(rect.right, activeArraySize.width), toCameraCoordinate(rect.bottom, activeArraySize.height));
            data.score = inputList[i].getScore();
            ret[i] = data;
        }
        return ret;
    }

    public static Float[] toFloatObjects(float[] primitive) {
        // Boxes each element in order; an empty array gives an empty array.
        Float[] ret = new Float[primitive.length];
        for (int i = 0; i < primitive.length; i++) {
            ret[i] = new Float(primitive[i]);
        }
        return ret;
    }

    public static Integer[] toIntegerObjects(int[] primitive) {
        Integer[] ret = new Integer[primitive.length];
        for (int i = 0; i < primitive.length; i++) {
            ret[i] = new Integer(primitive[i]);
        }
        return ret;
    }

    // Converts a rotation in degrees to an EXIF orientation value.
    public static int toExifOrientation(int orientation) {
        // Only exactly 90, 180 and 270 map to rotations; 0, 360, negative or any other angle gives
        // ORIENTATION_NORMAL.
        switch (orientation) {
            case 90:
                return ExifInterface.ORIENTATION_ROTATE_90;
            case 180:
                return ExifInterface.ORIENTATION_ROTATE_180;
            case 270:
                return ExifInterface.ORIENTATION_ROTATE_270;
            default:
                return ExifInterface.ORIENTATION_NORMAL;
        }
    }
}
