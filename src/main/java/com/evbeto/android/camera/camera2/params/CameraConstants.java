/*
 * An empty final class with no members.
 */
package com.evbeto.android.camera.camera2.params;

public final class CameraConstants {
}
