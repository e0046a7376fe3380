package com.evbeto.android.camera.compat;

/**
 * Receives the encoded picture of a capture.
 */
public interface PictureCallback {
    void onPictureTaken(byte[] data);
}
