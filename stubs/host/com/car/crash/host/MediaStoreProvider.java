/*
 * Stand-in for the device's MediaStore provider (authority "media"), which Robolectric lacks:
 * insert with DISPLAY_NAME and RELATIVE_PATH creates the file under the emulated external storage,
 * naming it "name (1).ext" when the name is taken, and openFile opens it by the returned URI.
 */
package com.car.crash.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {
  private final List<File> files = new ArrayList<>();

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    File dir = new File(Host.storage(),
        values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
    String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
    File file = freeName(dir, name);
    try {
      if (!dir.isDirectory() && !dir.mkdirs() || !file.createNewFile()) {
        return null;
      }
    } catch (IOException e) {
      return null;
    }
    files.add(file);
    return ContentUris.withAppendedId(uri, files.size());
  }

  static File freeName(File dir, String name) {
    int dot = name.lastIndexOf('.');
    String base = dot > 0 ? name.substring(0, dot) : name;
    String extension = dot > 0 ? name.substring(dot) : "";
    File file = new File(dir, name);
    for (int i = 1; file.exists(); i++) {
      file = new File(dir, base + " (" + i + ")" + extension);
    }
    return file;
  }

  @Override
  public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
    int id = (int) ContentUris.parseId(uri);
    if (id < 1 || id > files.size()) {
      throw new FileNotFoundException(uri.toString());
    }
    return ParcelFileDescriptor.open(files.get(id - 1), ParcelFileDescriptor.parseMode(mode));
  }

  /**
   * Queries give null here, unlike the device's MediaStore, which answers with a cursor of the
   * matching rows.
   */
  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    return null;
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }

  /**
   * Nothing is removed and 0 is returned here, unlike the device's MediaStore, which deletes the
   * matching rows and files.
   */
  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }
}
