/*
 * Stand-in for the device's wallpaper service: Robolectric's own WallpaperManager shadow names a
 * class that SDK 35 lacks and fails on setBitmap. This one keeps the bitmap set as the wallpaper.
 * robolectric.properties puts it in place for the tests and the start.
 */
package com.car.crash.host;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(WallpaperManager.class)
public class WallpaperShadow {
  private static Bitmap wallpaper;

  @Implementation
  protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
    wallpaper = fullImage;
    return 1;
  }

  public static Bitmap getWallpaper() {
    return wallpaper;
  }

  @Resetter
  public static void reset() {
    wallpaper = null;
  }
}
