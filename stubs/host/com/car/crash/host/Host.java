/*
 * Sets up, inside Robolectric, the parts of a device that the app reaches and Robolectric lacks:
 * the content server stand-in as the HTTP proxy, the MediaStore and external-storage documents
 * providers, a primary storage volume over the emulated external storage, and the game's mod
 * folder as the game would have made it. The tests and the start call install first.
 */
package com.car.crash.host;

import android.content.Context;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

public final class Host {
  /** The folder whose files the content server serves: stubs/ of this project. */
  public static final Path CONTENT_ROOT = Paths.get(System.getProperty("content.root", "stubs"));
  public static final String GAME_MODS = "Android/data/com.example.sccpsd/files/Mods/Cars";

  private static ContentServer server;

  private Host() {
  }

  /** The emulated external storage: the folder that holds the public Download folder. */
  public static File storage() {
    return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile();
  }

  public static synchronized ContentServer install() {
    Context context = RuntimeEnvironment.getApplication();
    if (server == null) {
      try {
        server = new ContentServer(CONTENT_ROOT);
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
    server.useAsProxy();

    Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
    Robolectric.buildContentProvider(ExternalStorageProvider.class).create("com.android.externalstorage.documents");

    File storage = storage();
    Shadows.shadowOf(context.getSystemService(StorageManager.class)).addStorageVolume(
        new StorageVolume("primary", storage, storage, "Internal shared storage", true, false, true,
            false, false, 0, Process.myUserHandle(), null, null, Environment.MEDIA_MOUNTED));
    new File(storage, GAME_MODS).mkdirs();
    return server;
  }
}
