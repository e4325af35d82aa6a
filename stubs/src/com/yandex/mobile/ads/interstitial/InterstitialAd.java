/*
 * Stand-in for the Yandex Mobile Ads SDK, which is not served here: no ad is ever filled.
 */
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;

public interface InterstitialAd {
  void setAdEventListener(InterstitialAdEventListener listener);

  void show(Activity activity);
}
