/*
 * A Runnable that writes a prepared byte array to the file named by fileName, resolved through
 * FileHandle.fromUri, and then asks for that file to be media-scanned. run reads context, data and
 * fileName directly, so they must be set before it runs. Errors while opening or writing are
 * printed and swallowed, and in that case the scan is skipped.
 */
package com.evbeto.android.camera.camera2.params;

import android.content.Context;
import android.util.Log;

import com.evbeto.android.corecamera.CameraUtils;
import com.evbeto.android.corecamera.storage.FileHandle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

public final class DngWriter implements Runnable {
    public Context context;
    public byte[] data;
    public String fileName;
    public boolean overwrite;

    @Override
    public final void run() {
        FileHandle fileHandle = FileHandle.fromUri(this.context, this.fileName);
        try {
            // try-with-resources closes the stream before scanMediaFile is called.
            try (OutputStream os = fileHandle.openOutputStream(this.context)) {
                os.write(this.data);
            }
            CameraUtils.scanMediaFile(this.context, fileHandle);
            Log.e("KAMERA2", "DNG");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }
}
