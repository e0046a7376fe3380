/*
 * A getter and setter pair for the camera's focus distance as a float.
 */
package com.evbeto.android.camera.compat;

public interface FocusDistanceControl {
    float getFocusDistance();

    void setFocusDistance(float distance);
}
