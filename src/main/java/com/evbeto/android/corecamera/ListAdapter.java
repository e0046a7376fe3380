package com.evbeto.android.corecamera;

import java.util.List;

/**
 * ListAdapter.java
 */

final class ListAdapter implements ListListener {

    final CameraCapabilities settings;

    ListAdapter(CameraCapabilities s) {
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
