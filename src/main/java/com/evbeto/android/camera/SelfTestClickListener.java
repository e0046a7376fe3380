/*
 * Handles the OK button of the self-test dialog. It reads the typed code and starts a TestRunner
 * with the number matching that code, or shows an error dialog when no code matches.
 */
package com.evbeto.android.camera;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.widget.EditText;

final class SelfTestClickListener implements android.content.DialogInterface.OnClickListener {
	final SelfTestDialogTask task;
	final EditText input;
	SelfTestClickListener(SelfTestDialogTask task, EditText input) {
		this.task = task;
		this.input = input;
	}
	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		Editable value = this.input.getText();
		// Codes must match exactly, including case: zoom is 1, aperture 2, exposuretime 3, ev 4,
		// iso 5. Example: typing Zoom, or zoom with a trailing space, falls through to the error
		// dialog.
		if (value.toString().equals("zoom")) {
			// The main screen's context is cast to Main, so it must be a Main instance.
			new TestRunner(1, (Main) task.main.context)
					.runTest();
		} else if (value.toString().equals("aperture")) {
			new TestRunner(2, (Main) task.main.context)
					.runTest();
		} else if (value.toString().equals("exposuretime")) {
			new TestRunner(3, (Main) task.main.context)
					.runTest();
		} else if (value.toString().equals("ev")) {
			new TestRunner(4, (Main) task.main.context)
					.runTest();
		} else if (value.toString().equals("iso")) {
			new TestRunner(5, (Main) task.main.context)
					.runTest();
		} else {
			new AlertDialog.Builder(this.task.main)
					.setMessage(R.string.the_test_code_does_not_belong_to_any_test)
					.setPositiveButton(android.R.string.ok, null).create()
					.show();
		}
	}
}
