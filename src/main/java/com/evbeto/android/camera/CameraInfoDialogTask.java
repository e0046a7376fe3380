/*
 * Gathers the camera information text, puts it on the clipboard, then shows it in a dialog whose
 * neutral button hands the same text to EmailCameraInfoListener. If building or showing the dialog
 * throws, main.showCameraInformation() runs instead.
 */
package com.evbeto.android.camera;

import android.app.AlertDialog;
import android.content.Context;
import android.text.ClipboardManager;

import com.evbeto.android.corecamera.CameraCapabilities;

final class CameraInfoDialogTask implements Runnable {
	final Main main;
	
	CameraInfoDialogTask(Main main) {
		this.main = main;
	}
	@Override
	public void run() {
		String text = CameraCapabilities.getCameraInformation();

		// set clipboard
		ClipboardManager clipboard = (ClipboardManager) this.main
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clipboard is filled before the dialog is built, so the text stays copied even when
		// the dialog fails and the fallback runs.
		clipboard.setText(text);

		// The raw text goes into the camera_information_text format string; the email button gets
		// the raw text, not this wrapped version.
		String fullText = this.main.getString(R.string.camera_information_text,
				text);
		try {
			new AlertDialog.Builder(this.main.context)
					.setMessage(fullText)
					.setTitle(
							this.main
									.getString(R.string.camera_information_title))
					.setPositiveButton(
							this.main.getString(R.string.done),
							null)
					.setNeutralButton(
							this.main
									.getString(R.string.send_via_email),
							new EmailCameraInfoListener(this, text))
					.create().show();
		} catch (Exception e) {
			this.main.showCameraInformation();
		}
	}
}
