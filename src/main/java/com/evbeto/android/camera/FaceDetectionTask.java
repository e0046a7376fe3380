/*
 * Finds faces in the held bitmap with Android's FaceDetector, turns each into a box around its eye
 * midpoint, sorts the boxes with FaceRegionComparator and posts them as a RegionList on the
 * default EventBus.
 */
package com.evbeto.android.camera;

import de.greenrobot.event.EventBus;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.FaceDetector;

import com.evbeto.android.camera.model.RegionList;

import java.util.Arrays;

final class FaceDetectionTask implements Runnable {
    final BitmapHolder request;

    FaceDetectionTask(BitmapHolder holder) {
        request = holder;
    }

    @Override
    public final void run() {
        FaceDetector faceDetector = new FaceDetector(request.bitmap.getWidth(), request.bitmap.getHeight(), BitmapHolder.maxFaces);
        // The array length matches the face limit given to the detector, since both use
        // maxFaces.
        FaceDetector.Face[] faces = new FaceDetector.Face[BitmapHolder.maxFaces];
        // FaceDetector accepts only RGB_565 bitmaps, so any other configuration is copied first,
        // and the copy replaces the holder's bitmap.
        if (request.bitmap.getConfig() != Bitmap.Config.RGB_565) {
            request.bitmap = BitmapHolder.copyWithConfig(request.bitmap, Bitmap.Config.RGB_565);
        }
        int total = faceDetector.findFaces(request.bitmap, faces);
        RegionList rl = new RegionList();
        // Sized to the count found, so only the filled slots of faces are read.
        rl.regions = new Rect[total];
        for (int i = 0; i < total; i++) {
            PointF p = new PointF();
            faces[i].getMidPoint(p);
            float eyesDistance = faces[i].eyesDistance();
            // The box reaches 1.4 eye distances left and right and 3.6 up and down, so midpoint
            // (100,200) with distance 10 gives (86,164,114,236).
            rl.regions[i] = new Rect(
                    (int) (p.x - (1.4 * eyesDistance)), (int) (p.y - (3.6 * eyesDistance)),
                    (int) (p.x + (1.4 * eyesDistance)), (int) (p.y + (eyesDistance * 3.6)));
        }
        Arrays.sort(rl.regions, new FaceRegionComparator(this));
        EventBus.getDefault().post(rl);
    }
}
