/*
 * Public-field holder for one rectangle's bounds, with no behaviour.
 */
package com.evbeto.android.camera.model;

import android.graphics.Rect;

public final class Region {

    public Rect bounds;
}
