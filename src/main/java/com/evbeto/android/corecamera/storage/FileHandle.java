/*
 * Wraps either a plain java.io.File or a DocumentFile behind one interface, and every operation
 * branches on isRawFile. The private setters clear the other field, so at most one backing is
 * held. Strings with a "file" scheme become Files; any other scheme becomes a DocumentFile.
 * Streams for documents are opened through the context's content resolver, while Files use plain
 * file streams.
 */
package com.evbeto.android.corecamera.storage;

import android.content.Context;
import android.net.Uri;
import android.support.v4.provider.DocumentFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class FileHandle {
  private DocumentFile documentFile;
  private File file;
  private String path = null;

  /**
   * A non-file URI is read as a document tree, so the handle names a folder. A string with no
   * scheme gives a null scheme, and the equals call then throws.
   */
  public FileHandle(Context context, String filePath) {
    Uri uri = Uri.parse(filePath);
    if (uri.getScheme().equals("file")) {
      setFile(new File(uri.getPath()));
    } else {
      setDocumentFile(DocumentFile.fromTreeUri(context, uri));
    }
  }

  private FileHandle(){
  }

  /**
   * Unlike the public constructor, this reads a non-file URI as a single document rather than a
   * tree, so it suits a file's own URI.
   */
  public static FileHandle fromUri(Context context, String filePath) {
    FileHandle fileHandle = new FileHandle();
    Uri uri = Uri.parse(filePath);
    if (uri.getScheme().equals("file")) {
      fileHandle.setFile(new File(uri.getPath()));
    } else {
      fileHandle.setDocumentFile(DocumentFile.fromSingleUri(context, uri));
    }

    return fileHandle;
  }

  public FileHandle(DocumentFile documentFile) {
    setDocumentFile(documentFile);
  }

  public FileHandle(File file) {
    setFile(file);
  }

  /**
   * For a File this only builds the child path, and the mime type is unused; nothing exists on
   * disk until a stream is opened. For a document, the provider creates the entry immediately.
   */
  public final FileHandle createFile(String mimeType, String fileName) {
    FileHandle answer;
    if (isRawFile()) {
      File file = new File(this.file, fileName);
      answer = new FileHandle(file);
    } else {
      DocumentFile doc = documentFile.createFile(mimeType, fileName);
      answer = new FileHandle(doc);
    }
    return answer;
  }

  /**
   * A FileOutputStream creates or truncates the file when it opens.
   */
  public final OutputStream openOutputStream(Context context) throws FileNotFoundException {
    OutputStream answer;
    if (isRawFile()) {
      answer = new FileOutputStream(file);
    } else {
      answer = context.getContentResolver().openOutputStream(documentFile.getUri());
    }
    return answer;
  }

  public final boolean isRawFile() {
    return file != null;
  }

  public final DocumentFile getDocumentFile() {
    return documentFile;
  }

  private void setDocumentFile(DocumentFile documentFile) {
    this.documentFile = documentFile;
    this.file = null;
  }

  public final InputStream openInputStream(Context context) throws FileNotFoundException {
    InputStream answer;
    if (isRawFile()) {
      answer = new FileInputStream(file);
    } else {
      answer = context.getContentResolver().openInputStream(documentFile.getUri());
    }
    return answer;
  }

  public final File getFile() {
    return file;
  }

  private void setFile(File file) {
    this.documentFile = null;
    this.file = file;
  }

  public final boolean exists() {
    return isRawFile() ? file.exists() : documentFile.exists();
  }

  public final Uri getUri() {
    return isRawFile() ? Uri.fromFile(file) : documentFile.getUri();
  }

  /**
   * Each child is wrapped in a handle of the same kind as this one.
   */
  public final FileHandleList listFiles() {
    List<FileHandle> handles = new ArrayList<>();
    if (isRawFile()) {
      // A missing or unreadable folder lists as null, and holds no files.
      File[] files = file.listFiles();
      for (File file : files != null ? files : new File[0]) {
          handles.add(new FileHandle(file));
      }
    } else {
      for (DocumentFile file : documentFile.listFiles()) {
        handles.add(new FileHandle(file));
      }
    }

    return new FileHandleList(handles);
  }

  /**
   * Nothing is left to do once the stream of a written file or document is closed.
   */
  public final void finish() {
  }

  public final boolean delete() {
    return isRawFile() ? file.delete() : documentFile.delete();
  }

}
