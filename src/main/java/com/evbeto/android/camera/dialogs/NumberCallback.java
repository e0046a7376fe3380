/*
 * Receives the whole number confirmed in a NumberPickerDialog.
 */
package com.evbeto.android.camera.dialogs;

public interface NumberCallback {
	public void onNumberSelected(int value);
}
