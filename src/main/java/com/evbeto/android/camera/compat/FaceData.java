package com.evbeto.android.camera.compat;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * A detected face in camera coordinates (-1000 to 1000 on each axis).
 */
public final class FaceData {
    public int id;
    public Rect bounds;
    public Point leftEye;
    public Point rightEye;
    public Point mouth;
    public int score;
}
