/*
 * Callback reporting the file a raw conversion targeted and whether writing it succeeded.
 */
package com.evbeto.android.rawcapture;

import com.evbeto.android.corecamera.storage.FileHandle;

public interface DevelopListener {
	public void onDeveloped(FileHandle file, boolean success);
}
