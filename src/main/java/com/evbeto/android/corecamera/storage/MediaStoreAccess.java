/*
 * Storage access variant that keeps a context and the MediaStore files content URI for the
 * external volume.
 */
package com.evbeto.android.corecamera.storage;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

public final class MediaStoreAccess extends StorageAccess {

  private Context context;
  private final Uri contentUri = MediaStore.Files.getContentUri("external");

  MediaStoreAccess(Context context) {
    this.context = context;
  }

}
