/*
 * Click handler for the custom storage folder entry. On KitKat exactly, it first shows an
 * information dialog whose OK button opens the directory picker through
 * StorageFolderDialogClickListener. On any other version the picker opens at once, with the
 * activity as its host.
 */
package com.evbeto.android.camera.preferences;

import android.os.Build;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

import com.evbeto.android.camera.R;
import com.evbeto.android.corecamera.storage.StorageUtils;
import com.evbeto.android.corecamera.utils.InfoDialogBuilder;

final class NewCameraStorageFolderClickListener implements OnPreferenceClickListener {
	final NewCameraPreferences preferences;

	NewCameraStorageFolderClickListener(NewCameraPreferences cameraPreferences) {
		this.preferences = cameraPreferences;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		
		if (Build.VERSION.SDK_INT==Build.VERSION_CODES.KITKAT) {
			final InfoDialogBuilder builder = new InfoDialogBuilder(preferences, "dnsa-kitkat-storage");
			builder.setMessage(R.string.dnsa_kitkat_storage_information_message).setPositiveButton(android.R.string.ok, new StorageFolderDialogClickListener(this)).show(); 
		} else StorageUtils.openDirectoryPicker(this.preferences);
		
		return true;
	}
}
