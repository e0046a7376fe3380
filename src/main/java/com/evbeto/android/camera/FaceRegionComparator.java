package com.evbeto.android.camera;

import android.graphics.Rect;

import java.util.Comparator;

/**
 * Orders the found faces as they are read: left to right, and top to bottom where two start at the
 * same column, so "next face" walks across the photo.
 */
final class FaceRegionComparator implements Comparator<Rect> {
    final FaceDetectionTask task;

    FaceRegionComparator(FaceDetectionTask task) {
        this.task = task;
    }

    @Override
    public final int compare(Rect lhs, Rect rhs) {
        if (lhs.left != rhs.left) {
            return Integer.compare(lhs.left, rhs.left);
        }
        return Integer.compare(lhs.top, rhs.top);
    }
}
