/*
 * Builds a one-entry map for focus parameters. Under "fp" it stores the point that the scale picks
 * within the capabilities' focus range, truncated to an int string. For example, a range of 0 to
 * 10 with scale 0.25 stores "2".
 */
package com.evbeto.android.corecamera;

import java.util.HashMap;

/**
 * FocusParamsMap.java
 */

final class FocusParamsMap extends HashMap { 
    final CameraCapabilities owner;
    final float scale;

    FocusParamsMap(CameraCapabilities s,float scale) {
        super();
        this.owner = s;
        this.scale = scale;
        float min = (Float) s.focusRange.getLower();
        float max = (Float) s.focusRange.getUpper();
        put("fp",String.valueOf((int)((max - min) * this.scale + min)));
    }
}
