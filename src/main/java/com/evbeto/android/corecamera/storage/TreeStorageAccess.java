package com.evbeto.android.corecamera.storage;

import android.app.Activity;

/**
 * Storage access through a document tree that the user picks (Android 5.0 and later), holding the
 * activity it was built with.
 */
final class TreeStorageAccess extends StorageAccess {

  private Activity activity;

  TreeStorageAccess(Activity activity) {
    this.activity = activity;
  }

}
