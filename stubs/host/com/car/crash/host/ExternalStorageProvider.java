/*
 * Stand-in for the device's external-storage documents provider
 * ("com.android.externalstorage.documents"), which Robolectric lacks: document "primary:<path>" is
 * the file <path> under the emulated external storage. Through tree URIs it lists children, tells
 * a document's name and type, creates folders and files (naming a file "name (1)" when the name is
 * taken) and opens files. A plain ContentProvider, since Robolectric's ContentResolver makes the
 * query call that DocumentsProvider refuses.
 */
package com.car.crash.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ExternalStorageProvider extends ContentProvider {
  private static final String PRIMARY = "primary:";
  private static final String[] DOCUMENT_COLUMNS = {Document.COLUMN_DOCUMENT_ID,
      Document.COLUMN_DISPLAY_NAME, Document.COLUMN_MIME_TYPE, Document.COLUMN_FLAGS, Document.COLUMN_SIZE};

  @Override
  public boolean onCreate() {
    return true;
  }

  /** The document's file, refused unless the URI's tree holds the document. */
  private static File file(Uri uri) {
    String documentId = DocumentsContract.getDocumentId(uri);
    String treeId = DocumentsContract.getTreeDocumentId(uri);
    if (!documentId.equals(treeId) && !documentId.startsWith(treeId + "/")) {
      throw new SecurityException(documentId + " is outside the granted tree " + treeId);
    }
    return new File(Host.storage(), documentId.substring(PRIMARY.length()));
  }

  private static String documentId(File file) {
    return PRIMARY + file.getPath().substring(Host.storage().getPath().length() + 1);
  }

  private static void addRow(MatrixCursor cursor, File file) {
    // Every file gets the type application/octet-stream here, whereas the device's
    // external-storage provider derives a file's MIME type from its extension.
    cursor.newRow()
        .add(Document.COLUMN_DOCUMENT_ID, documentId(file))
        .add(Document.COLUMN_DISPLAY_NAME, file.getName())
        .add(Document.COLUMN_MIME_TYPE, file.isDirectory() ? Document.MIME_TYPE_DIR : "application/octet-stream")
        .add(Document.COLUMN_FLAGS, file.isDirectory() ? Document.FLAG_DIR_SUPPORTS_CREATE : Document.FLAG_SUPPORTS_WRITE)
        .add(Document.COLUMN_SIZE, file.length());
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    MatrixCursor cursor = new MatrixCursor(projection != null ? projection : DOCUMENT_COLUMNS);
    File file = file(uri);
    if (!uri.getLastPathSegment().equals("children")) {
      if (file.exists()) {
        addRow(cursor, file);
      }
    } else if (file.listFiles() != null) {
      for (File child : file.listFiles()) {
        addRow(cursor, child);
      }
    }
    return cursor;
  }

  @Override
  public Bundle call(String method, String arg, Bundle extras) {
    if (!DocumentsContract.METHOD_CREATE_DOCUMENT.equals(method)) {
      return super.call(method, arg, extras);
    }
    Uri parentUri = extras.getParcelable(DocumentsContract.EXTRA_URI, Uri.class);
    try {
      File file = MediaStoreProvider.freeName(file(parentUri), extras.getString(Document.COLUMN_DISPLAY_NAME));
      boolean dir = Document.MIME_TYPE_DIR.equals(extras.getString(Document.COLUMN_MIME_TYPE));
      if (!(dir ? file.mkdirs() : file.createNewFile())) {
        return null;
      }
      Bundle out = new Bundle();
      out.putParcelable(DocumentsContract.EXTRA_URI,
          DocumentsContract.buildDocumentUriUsingTree(parentUri, documentId(file)));
      return out;
    } catch (IOException e) {
      return null;
    }
  }

  @Override
  public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
    return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
  }

  @Override
  public String getType(Uri uri) {
    // Returns null for every URI, while DocumentsProvider's getType reports the document's MIME
    // type.
    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    // insert, delete and update answer null or 0 in this stub, while DocumentsProvider throws
    // UnsupportedOperationException for all three.
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }
}
