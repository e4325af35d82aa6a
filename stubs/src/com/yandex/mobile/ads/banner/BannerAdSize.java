/*
 * Stand-in for the Yandex Mobile Ads SDK, which is not served here: no ad is ever filled.
 */
package com.yandex.mobile.ads.banner;

import android.content.Context;

public final class BannerAdSize {
  private BannerAdSize() {
  }

  public static BannerAdSize fixedSize(Context context, int width, int height) {
    return new BannerAdSize();
  }
}
