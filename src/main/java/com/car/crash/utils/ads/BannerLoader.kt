/*
 * Loads a banner into the banner view that a layout holds. The Yandex view serves as the container
 * of YanAds.showBanner; the AdMob view shows once an ad has loaded and is hidden when the load
 * fails, so an empty banner leaves no space on screen.
 */
package com.car.crash.utils.ads

import android.app.Activity
import android.view.View
import com.car.crash.R
import com.car.crash.utils.ads.adsYandex.YanAds
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.yandex.mobile.ads.banner.BannerAdView

class BannerLoader {

    fun showYanBanner(activity: Activity, bannerView: BannerAdView) {
        YanAds().showBanner(activity, bannerView)
    }

    fun showAdmobBanner(activity: Activity, adView: AdView) {
        adView.setAdSize(AdSize.BANNER)
        adView.adUnitId = activity.getString(R.string.key_ad_mob_banner)
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                adView.visibility = View.VISIBLE
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                adView.visibility = View.GONE
            }
        }
        adView.loadAd(AdRequest.Builder().build())
    }
}
