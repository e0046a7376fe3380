/*
 * Shows a dialog with a text field for a self-test code. OK passes the field to
 * SelfTestClickListener and cancel does nothing. If building or showing the dialog throws,
 * main.runSelfTest() is called instead.
 */
package com.evbeto.android.camera;

import android.app.AlertDialog;
import android.widget.EditText;

final class SelfTestDialogTask implements Runnable {
	final Main main;
	SelfTestDialogTask(Main main) {
		this.main = main;
	}
	@Override
	public void run() {
		final EditText edittext = new EditText(main.context);
		try {

			new AlertDialog.Builder(this.main)
					.setTitle(R.string.self_test)
					.setMessage(
							R.string.type_the_self_test_code_you_want_to_execute)
					.setView(edittext)
					.setPositiveButton(R.string.ok, new SelfTestClickListener(this, edittext))
					.setNegativeButton(R.string.cancel, null).create().show();
		} catch (Exception e) {
			this.main.runSelfTest();
		}
	}
}
