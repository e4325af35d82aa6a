/*
 * Keeps one Google interstitial ad preloaded and shows it on request. The callback runs once the
 * shown ad is dismissed or fails to show, and at once when no ad is ready, so the caller always
 * goes on.
 */
package com.car.crash.utils.ads.adsGoogle

import android.app.Activity
import com.car.crash.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialManager(private val activity: Activity) {
    private var interstitialAd: InterstitialAd? = null
    private var isLoading = false

    fun preLoad() {
        if (isLoading || interstitialAd != null) return
        isLoading = true
        InterstitialAd.load(
            activity,
            activity.getString(R.string.key_ad_mob_interstitial),
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                    isLoading = false
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    interstitialAd = null
                    isLoading = false
                }
            })
    }

    fun show(callback: () -> Unit) {
        val ad = interstitialAd
        if (ad == null) {
            callback()
            return
        }
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                interstitialAd = null
                callback()
                preLoad()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                interstitialAd = null
                callback()
            }
        }
        ad.show(activity)
    }
}
