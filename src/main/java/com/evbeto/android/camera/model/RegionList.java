/*
 * Public-field holder for an array of rectangles, with no behaviour.
 */
package com.evbeto.android.camera.model;

import android.graphics.Rect;

public final class RegionList {

    public Rect[] regions;
}
