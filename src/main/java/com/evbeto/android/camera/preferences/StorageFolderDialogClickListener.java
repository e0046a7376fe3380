/*
 * Dialog button handler that opens the directory picker for the NewCameraPreferences activity,
 * reached through the folder click listener it was created with. It ignores which button was
 * pressed.
 */
package com.evbeto.android.camera.preferences;

import android.content.DialogInterface;

import com.evbeto.android.corecamera.storage.StorageUtils;

final class StorageFolderDialogClickListener implements DialogInterface.OnClickListener {
	final NewCameraStorageFolderClickListener folderClickListener;

	StorageFolderDialogClickListener(NewCameraStorageFolderClickListener folderClickListener) {
		this.folderClickListener = folderClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		StorageUtils.openDirectoryPicker(folderClickListener.preferences);
	}
}
