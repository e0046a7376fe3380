/*
 * Click handler for the custom storage folder entry: it opens the FileDialog activity at the
 * external storage root with directory selection allowed. The activity is started for a result, so
 * CameraPreferences.onActivityResult receives the chosen path under FILE_DIALOG_REQUEST_CODE.
 */
package com.evbeto.android.camera.preferences;

import android.content.Intent;
import android.os.Environment;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

import com.lamerman.FileDialog;

final class CameraStorageFolderClickListener implements OnPreferenceClickListener {
	final CameraPreferences preferences;
	/**
	 * Must match the case label in CameraPreferences.onActivityResult. Changing one without the
	 * other means the result is dropped.
	 */
	public static final int FILE_DIALOG_REQUEST_CODE = 1001;

	CameraStorageFolderClickListener(CameraPreferences cameraPreferences) {
		this.preferences = cameraPreferences;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		
		Intent fileDialogIntent = new Intent(this.preferences.getBaseContext(), FileDialog.class);
		fileDialogIntent.putExtra("START_PATH", Environment.getExternalStorageDirectory().getPath());
		fileDialogIntent.putExtra("CAN_SELECT_DIR", true);
		fileDialogIntent.putExtra("SELECTION_MODE", 1);
		fileDialogIntent.putExtra("FORMAT_FILTER", new String[]{"."});
		this.preferences.startActivityForResult(fileDialogIntent, FILE_DIALOG_REQUEST_CODE);
		
		return true;
	}
}
