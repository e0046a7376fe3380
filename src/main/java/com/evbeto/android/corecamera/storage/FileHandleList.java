/*
 * Holds a list of file handles and answers whether any handle's URI text contains a given name
 * with its last extension removed.
 */
package com.evbeto.android.corecamera.storage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FileHandleList {
  private List<FileHandle> files;

  public FileHandleList(List<FileHandle> files) {
    this.files = files;
  }

  public FileHandleList() {
    this.files = new ArrayList<>();
  }

  public final boolean containsBaseName(String fileName) {
    // Strips from the last dot, so "IMG_1.jpg" becomes "IMG_1" and "a.b.dng" becomes "a.b". A null
    // name leads to false.
    String filter = fileName == null ? null : fileName.lastIndexOf(".") != -1 ? fileName.substring(0, fileName.lastIndexOf(".")) : fileName;
    if (files != null && filter != null) {
      Iterator iterator = files.iterator();

      while (iterator.hasNext()) {
        FileHandle file = (FileHandle)iterator.next();
        // This is a substring test on the whole URI, so "IMG_1" also matches "IMG_10.jpg".
        if (file.getUri().toString().contains(filter)) {
          return true;
        }
      }
    }

    return false;
  }

}
