package com.evbeto.android.corecamera.storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileHandleTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void fileUriFolderCreatesWritesListsAndDeletes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FileHandle dir = new FileHandle(context, Uri.fromFile(folder.getRoot()).toString());
        // createFile returns a handle only; nothing is on disk until the stream below is written.
        FileHandle photo = dir.createFile("image/jpeg", "IMG_1.jpg");
        assertFalse(photo.exists()); // a plain file is only created when written
        // try-with-resources closes the stream, and with it the bytes are on disk for the check
        // that follows.
        try (OutputStream out = photo.openOutputStream(context)) {
            out.write(new byte[] {1, 2, 3});
        }
        assertTrue(new File(folder.getRoot(), "IMG_1.jpg").exists());
        // Reading through a handle rebuilt from getUri also checks that fromUri resolves the URI
        // that the handle itself reports.
        try (InputStream in = FileHandle.fromUri(context, photo.getUri().toString()).openInputStream(context)) {
            assertArrayEquals(new byte[] {1, 2, 3}, in.readAllBytes());
        }
        // the base name matches whatever the extension: a DNG of the same shot counts
        assertTrue(dir.listFiles().containsBaseName("IMG_1.dng"));
        // A different base name, IMG_2, is not found.
        assertFalse(dir.listFiles().containsBaseName("IMG_2.jpg"));
        assertTrue(photo.delete());
        // A fresh listing after the delete no longer holds the base name.
        assertFalse(dir.listFiles().containsBaseName("IMG_1.jpg"));
    }

    @Test
    public void aMissingFolderListsNoFiles() {
        // listFiles on a directory that doesn't exist must return a listing that answers false,
        // not throw.
        assertFalse(new FileHandle(new File(folder.getRoot(), "missing")).listFiles().containsBaseName("IMG_1.jpg"));
    }

    @Test
    public void aTreeUriFromTheFolderPickerNamesNoFile() {
        Context context = RuntimeEnvironment.getApplication();
        // The volume is marked mounted first, so the null result is checked while storage is
        // available.
        ShadowEnvironment.setExternalStorageState(context.getExternalCacheDir(), Environment.MEDIA_MOUNTED);
        // A tree URI from the folder picker names a directory tree, so no single file can be
        // derived from it.
        Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADCIM");
        assertNull(StorageUtils.getFileFromUri(context, tree));
    }
}
