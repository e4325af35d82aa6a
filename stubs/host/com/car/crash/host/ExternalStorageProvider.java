/*
 * Stand-in for the device's external-storage documents provider
 * ("com.android.externalstorage.documents"), which Robolectric lacks: document "primary:<path>" is
 * the file <path> under the emulated external storage. It lists children, creates folders and
 * files (naming a file "name (1)" when the name is taken) and opens files.
 */
package com.car.crash.host;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract.Document;
import android.provider.DocumentsContract.Root;
import android.provider.DocumentsProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ExternalStorageProvider extends DocumentsProvider {
  private static final String PRIMARY = "primary:";
  private static final String[] DOCUMENT_COLUMNS = {Document.COLUMN_DOCUMENT_ID,
      Document.COLUMN_DISPLAY_NAME, Document.COLUMN_MIME_TYPE, Document.COLUMN_FLAGS, Document.COLUMN_SIZE};

  @Override
  public boolean onCreate() {
    return true;
  }

  private static File file(String documentId) throws FileNotFoundException {
    if (!documentId.startsWith(PRIMARY)) {
      throw new FileNotFoundException(documentId);
    }
    return new File(Environment.getExternalStorageDirectory(), documentId.substring(PRIMARY.length()));
  }

  private static String documentId(File file) {
    String root = Environment.getExternalStorageDirectory().getPath();
    return PRIMARY + file.getPath().substring(root.length()).replaceFirst("^/", "");
  }

  private static void addRow(MatrixCursor cursor, File file) {
    cursor.newRow()
        .add(Document.COLUMN_DOCUMENT_ID, documentId(file))
        .add(Document.COLUMN_DISPLAY_NAME, file.getName())
        .add(Document.COLUMN_MIME_TYPE, file.isDirectory() ? Document.MIME_TYPE_DIR : "application/octet-stream")
        .add(Document.COLUMN_FLAGS, file.isDirectory() ? Document.FLAG_DIR_SUPPORTS_CREATE : Document.FLAG_SUPPORTS_WRITE)
        .add(Document.COLUMN_SIZE, file.length());
  }

  @Override
  public Cursor queryRoots(String[] projection) {
    MatrixCursor cursor = new MatrixCursor(projection != null ? projection : new String[] {Root.COLUMN_ROOT_ID});
    cursor.newRow().add(Root.COLUMN_ROOT_ID, "primary").add(Root.COLUMN_DOCUMENT_ID, PRIMARY);
    return cursor;
  }

  @Override
  public Cursor queryDocument(String documentId, String[] projection) throws FileNotFoundException {
    File file = file(documentId);
    if (!file.exists()) {
      throw new FileNotFoundException(documentId);
    }
    MatrixCursor cursor = new MatrixCursor(projection != null ? projection : DOCUMENT_COLUMNS);
    addRow(cursor, file);
    return cursor;
  }

  @Override
  public Cursor queryChildDocuments(String parentDocumentId, String[] projection, String sortOrder)
      throws FileNotFoundException {
    MatrixCursor cursor = new MatrixCursor(projection != null ? projection : DOCUMENT_COLUMNS);
    File[] children = file(parentDocumentId).listFiles();
    if (children != null) {
      for (File child : children) {
        addRow(cursor, child);
      }
    }
    return cursor;
  }

  @Override
  public boolean isChildDocument(String parentDocumentId, String documentId) {
    return documentId.startsWith(parentDocumentId.equals(PRIMARY) ? PRIMARY : parentDocumentId + "/");
  }

  @Override
  public String createDocument(String parentDocumentId, String mimeType, String displayName)
      throws FileNotFoundException {
    File parent = file(parentDocumentId);
    File file = MediaStoreProvider.freeName(parent, displayName);
    try {
      boolean created = Document.MIME_TYPE_DIR.equals(mimeType) ? file.mkdirs() : file.createNewFile();
      if (!created) {
        throw new FileNotFoundException("Could not create " + file);
      }
    } catch (IOException e) {
      throw new FileNotFoundException(e.getMessage());
    }
    return documentId(file);
  }

  @Override
  public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal)
      throws FileNotFoundException {
    return ParcelFileDescriptor.open(file(documentId), ParcelFileDescriptor.parseMode(mode));
  }
}
