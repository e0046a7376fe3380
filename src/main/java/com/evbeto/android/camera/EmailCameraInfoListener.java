/*
 * Handles the email button of the camera information dialog. It builds a send intent prefilled
 * with a support recipient, a subject naming the device maker and model, and the camera
 * information text, then opens a chooser so the user picks the sending app.
 */
package com.evbeto.android.camera;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

final class EmailCameraInfoListener implements android.content.DialogInterface.OnClickListener {
	final CameraInfoDialogTask task;
	final String info;
	EmailCameraInfoListener(CameraInfoDialogTask task, String info) {
		this.task = task;
		this.info = info;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("plain/text");
		emailIntent.putExtra(Intent.EXTRA_EMAIL,
				new String[] { "support@photo.example" });
		emailIntent
				.putExtra(
						Intent.EXTRA_SUBJECT,
						this.task.main.getString(
								R.string.camera_parameters_of,
								Build.MANUFACTURER, Build.MODEL));
		// The body carries the text captured when the dialog was built, not a fresh reading.
		emailIntent.putExtra(Intent.EXTRA_TEXT, this.info);
		this.task.main.context.startActivity(Intent
				.createChooser(
						emailIntent,
						this.task.main
								.getString(R.string.application_to_send_camera_parameters)));
	}
}
