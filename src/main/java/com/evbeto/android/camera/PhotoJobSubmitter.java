/*
 * Hands PhotoJobs to PhotoDeveloperService and counts the jobs still pending. submitJob serializes
 * a job into a temp file in the external cache and starts the service with that path in the
 * jobFilename extra. Results arrive as sticky EventBus events on the main thread. ExposureInfo is
 * passed to the result listener and ends a job when finished is 1; Label reports a saved file and
 * also ends a job. The three listeners must be set before jobs are submitted or events arrive.
 */
package com.evbeto.android.camera;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.content.Intent;

import com.evbeto.android.camera.model.ExposureInfo;
import com.evbeto.android.camera.model.Label;
import com.evbeto.android.corecamera.ActionCallback;
import com.evbeto.android.corecamera.ValueRange;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;

public final class PhotoJobSubmitter {
    private Context context;
    private FileSavedListener fileListener;
    private JobResultListener resultListener;
    private ActionCallback progressListener;
    /**
     * Goes up with each submitted job and down with each finishing event, and never goes below
     * zero.
     */
    private int pendingCount;
    /**
     * Keeps register and unregister from acting twice.
     */
    private boolean registered = false;

    PhotoJobSubmitter(Context context) {
        this.context = context;
        pendingCount = 0;
        register(); // register by default
    }

    /**
     * Returns the job file's absolute path, or an empty string when the file cannot be created,
     * opened or written; with a null cache directory, createTempFile uses the default temp
     * directory.
     */
    private String writeJobFile(PhotoJob job) {
        File file = null;

        // Use app-writable cache directory for temporary storage
        File cacheDir = context.getExternalCacheDir();
        try {
            file = File.createTempFile("job", ".raw", cacheDir);
        } catch (IOException ioException) {
            ioException.printStackTrace();
            return "";
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        }

        // The resource closes the file also when the job cannot be written.
        try (FileOutputStream jobStream = fos) {
            // Closing the object stream writes its buffered data and closes fos before the path is
            // returned.
            ObjectOutput out = new ObjectOutputStream(fos);
            out.writeObject(job);
            out.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A job that could not be written whole is not left behind.
        file.delete();

        return "";
    }

    /**
     * The clamp keeps extra finishing events from driving the count negative.
     */
    private void onJobFinished() {
        pendingCount--;
        if (pendingCount < 0) {
            pendingCount = 0;
        }
        progressListener.onAction();
    }

    public final void register() {
        if (!registered) {
            // registerSticky also delivers the latest sticky event of each type at once, so the
            // most recent result posted while unregistered still arrives.
            EventBus.getDefault().registerSticky(this);
            registered = true;
        }
    }

    public final void setResultListener(JobResultListener l) {
        resultListener = l;
    }

    public final void setFileListener(FileSavedListener l) {
        fileListener = l;
    }

    public final void setProgressListener(ActionCallback listener) {
        progressListener = listener;
    }

    /**
     * Returns false without starting the service or changing the count when the job file could not
     * be written.
     */
    public final boolean submitJob(PhotoJob job) {
        // Write the job to a file
        String filename = writeJobFile(job);
        if (filename.length() == 0) {
            return false;
        }

        // Create the intent to start the service
        Intent intent = new Intent(context, PhotoDeveloperService.class);
        intent.putExtra("jobFilename", filename);
        context.startService(intent);
        pendingCount++;
        progressListener.onAction();
        return true;
    }

    /** A picture was taken: its job follows, so the buffer status is shown again. */
    public final void notifyCaptured() {
        progressListener.onAction();
    }

    public final void unregister() {
        if (registered) {
            EventBus.getDefault().unregister(this);
            registered = false;
        }
    }

    public final int getPendingCount() {
        return pendingCount;
    }

    public final void onEventMainThread(ExposureInfo exposureInfo) {

        // Only the closing report (finished 1) ends a job. All reports are forwarded to resultListener.
        if (exposureInfo.finished == 1) {
            onJobFinished();
        }

        // finished, iso, exposure time and aperture go back in the same order that ImageSaver's
        // reports use.
        resultListener.onJobResult(new ValueRange(
                exposureInfo.finished,
                exposureInfo.iso,
                exposureInfo.exposureTime,
                exposureInfo.aperture));
    }

    /**
     * A Label with a name passes it on as the saved file's URI string; a Label without a name
     * still ends one pending job.
     */
    public final void onEventMainThread(Label label) {
        if (label.name != null) {
            fileListener.onFileSaved(label.name);
        }
        onJobFinished();
    }
}
