/*
 * Callback that an ExposureController's tick invokes when its wait ends.
 */
package com.evbeto.android.camera.exposure;

public interface ExposureListener {

    void onExposure();
}
