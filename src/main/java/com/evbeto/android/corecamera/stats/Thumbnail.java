/*
 * Plain holder pairing a bitmap with width and height values.
 */
package com.evbeto.android.corecamera.stats;

import android.graphics.Bitmap;

/**
 * A thumbnail
 */
public final class Thumbnail {
    public int width;
    public int height;
    public Bitmap thumbnail;
}
