package com.evbeto.android.corecamera.storage;

/**
 * Storage access through plain files, the way open to every Android version.
 */
public class StorageAccess {
}
