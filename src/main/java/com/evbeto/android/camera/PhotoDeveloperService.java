/*
 * Background service that turns a serialized photo job file into a saved image. onStartCommand
 * creates a main-thread Handler before the intent is queued. onHandleIntent then reads the job,
 * saves it through ImageSaver, deletes the job file, registers the image with the media scanner
 * and posts a sticky Label holding the result path.
 */
package com.evbeto.android.camera;

import de.greenrobot.event.EventBus;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;

import com.evbeto.android.camera.model.Label;
import com.evbeto.android.corecamera.CameraUtils;
import com.evbeto.android.corecamera.storage.FileHandle;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

public class PhotoDeveloperService extends IntentService {

	/**
	 * Created in onStartCommand, which runs on the main thread, so it posts to the main looper;
	 * ImageSaver receives it.
	 */
	private Handler handler;

	public PhotoDeveloperService() {
		super("PhotoDeveloperService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Path of the serialized job file that the caller put in the intent.
		String jobFilename = intent.getStringExtra("jobFilename");
		PhotoJob job = null;

		// read the photo job data
		try (FileInputStream fis = new FileInputStream(jobFilename)) {
			ObjectInputStream ois = new ObjectInputStream(fis);
			job = (PhotoJob) ois.readObject();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		// save it; a job that cannot be read saves nothing, and its label below still ends it
		ImageSaver imageSaver = new ImageSaver(job, getApplicationContext());
		imageSaver.setHandler(handler);
		imageSaver.setResultListener(new JobResultBridge(this));
		String imagePath = job == null ? null : imageSaver.saveImage();

		// clean up job file
		new File(jobFilename).delete();

		if (imagePath != null) {
			CameraUtils.scanMediaFile(getApplicationContext(), FileHandle.fromUri(this, imagePath));
		}
		
		// A failed save posts a null name; because the event is sticky, subscribers that register
		// after it was posted still receive it.
		Label label = new Label();
		label.name = imagePath;
		EventBus.getDefault().postSticky(label);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Assigned before super.onStartCommand queues the intent, so the handler exists by the
		// time the worker thread handles it.
		handler = new Handler();
		return super.onStartCommand(intent, flags, startId);
	}

}
