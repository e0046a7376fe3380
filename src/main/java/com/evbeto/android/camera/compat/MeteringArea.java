package com.evbeto.android.camera.compat;

import android.graphics.Rect;

/**
 * A focus or metering area in camera coordinates (-1000 to 1000) with its weight.
 */
public final class MeteringArea {
    public final Rect rect;
    public final int weight;

    public MeteringArea(Rect rect, int weight) {
        this.rect = rect;
        this.weight = weight;
    }
}
