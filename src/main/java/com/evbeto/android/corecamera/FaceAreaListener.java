package com.evbeto.android.corecamera;

import java.util.List;

/**
 * FaceAreaListener.java
 */

final class FaceAreaListener implements ListListener {

    final CameraCapabilities settings;

    FaceAreaListener(CameraCapabilities s) {
        this.settings = s;
    }

    /**
     * Passes the reported area list straight to the area overlay, and to the face focus.
     */
    @Override
    public final void onList(List result) {
        this.settings.areaOverlay.setAreas(result);
        this.settings.focusOnFace(result);
    }

}
