/*
 * Stand-in for the Yandex Mobile Ads SDK, which is not served here: no ad is ever filled.
 */
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;

/** A banner view: a load ends in no fill, reported to its event listener. */
public class BannerAdView extends FrameLayout {
  private BannerAdEventListener listener;

  public BannerAdView(Context context) {
    super(context);
  }

  public BannerAdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setAdUnitId(String adUnitId) {
  }

  public void setAdSize(BannerAdSize adSize) {
  }

  public void setBannerAdEventListener(BannerAdEventListener listener) {
    this.listener = listener;
  }

  public void loadAd(AdRequest request) {
    AdRequestError.postNoFill(error -> {
      if (listener != null) {
        listener.onAdFailedToLoad(error);
      }
    });
  }
}
