/*
 * Host stand-in, not part of the app: Robolectric's content resolver hands a query to a provider's
 * pre-Android-O form query(uri, projection, selection, args, order), which a DocumentsProvider
 * refuses; a device's resolver calls the Bundle form. This shadow passes the query on to that form.
 * Registered in robolectric.properties.
 */
package com.evbeto.android.host;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsProvider;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(DocumentsProvider.class)
public class ShadowDocumentsProvider {

    @RealObject
    private DocumentsProvider real;

    @Implementation
    protected Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return real.query(uri, projection, ContentResolver.createSqlQueryBundle(selection, selectionArgs, sortOrder), null);
    }
}
