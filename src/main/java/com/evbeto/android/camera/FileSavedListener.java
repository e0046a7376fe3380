/*
 * Callback that receives the URI string of a saved picture file.
 */
package com.evbeto.android.camera;

public interface FileSavedListener {
    void onFileSaved(String uriString);
}
