/*
 * Stand-in for the Yandex Mobile Ads SDK, which is not served here: no ad is ever filled.
 */
package com.yandex.mobile.ads.common;

import android.content.Context;

public final class MobileAds {
  private MobileAds() {
  }

  public static void initialize(Context context, InitializationListener listener) {
    listener.onInitializationCompleted();
  }

  public static void enableDebugErrorIndicator(boolean enabled) {
  }
}
