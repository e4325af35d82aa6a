/*
 * Stand-in for the Yandex Mobile Ads SDK, which is not served here: no ad is ever filled.
 */
package com.yandex.mobile.ads.interstitial;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

/** Loads end in no fill, reported to the load listener. */
public class InterstitialAdLoader {
  private InterstitialAdLoadListener listener;

  public InterstitialAdLoader(Context context) {
  }

  public void setAdLoadListener(InterstitialAdLoadListener listener) {
    this.listener = listener;
  }

  public void loadAd(AdRequestConfiguration configuration) {
    AdRequestError.postNoFill(error -> {
      if (listener != null) {
        listener.onAdFailedToLoad(error);
      }
    });
  }
}
