/*
 * Keeps one Yandex interstitial ad preloaded and shows it at most once a minute, handing control
 * back to the caller through a callback. preLoad must run before the first show: it creates the
 * loader, which reports back to this class as its load listener. show stores the callback and then
 * either shows the ad or invokes the callback at once when no ad is ready or the last ad was shown
 * under a minute ago. The inner event logger records the show time and, on dismissal, clears the
 * ad, runs the callback and preloads the next ad.
 */
package com.car.crash.utils.ads.adsYandex

import android.app.Activity
import android.content.res.Resources
import com.car.crash.R
import com.car.crash.utils.Constants
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader

class YanInterstitialAds(private val activity: Activity) : InterstitialAdLoadListener {
    private var interstitialAdLoader: InterstitialAdLoader? = null
    private val eventLogger: InterstitialAdEventLogger
    private var interstitialAd: InterstitialAd? = null
    /**
     * Callback of the ad on screen, shared with the load and event listeners so that each outcome
     * ends by invoking it once; it is cleared when it has run.
     */
    private var listener: (() -> Unit)? = null
    private val res: Resources = activity.resources
    /**
     * Time of the last shown ad in milliseconds; the starting value of zero lets the first ad show
     * straight away.
     */
    private var lastTime: Long = 0

    fun preLoad() {
        interstitialAdLoader = InterstitialAdLoader(activity).apply {
            setAdLoadListener(this@YanInterstitialAds)
        }
        loadInterstitialAd()
    }

    /**
     * Throws if preLoad has not created the loader first.
     */
    private fun loadInterstitialAd() {
        interstitialAdLoader!!.loadAd(
            AdRequestConfiguration.Builder(res.getString(R.string.yan_interstitial))
                .build()
        )
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        interstitialAd = ad
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        interstitialAd = null
        listener?.invoke()
    }

    fun show(callback: () -> Unit) {
        if (interstitialAd != null) {
            // Show at most once a minute
            if (System.currentTimeMillis() - lastTime > Constants.SHOW_TIME) {
                // With lastTime at 100_000, a show at 150_000 skips to the callback, while a show
                // at 160_001 reaches this line.
                listener = callback
                interstitialAd?.setAdEventListener(eventLogger)
                interstitialAd?.show(activity)
            } else {
                callback.invoke()
            }
        } else {
            callback.invoke()
        }
    }

    private fun destroyInterstitial() {
        interstitialAd?.setAdEventListener(null)
        interstitialAd = null
    }

    init {
        eventLogger = InterstitialAdEventLogger()
    }

    private inner class InterstitialAdEventLogger : InterstitialAdEventListener {

        override fun onAdImpression(impressionData: ImpressionData?) {

        }

        override fun onAdClicked() {
            // Called when the ad has been clicked
        }

        override fun onAdShown() {
            // Stamped when the ad appears rather than when it is requested, so the minute counts
            // from the actual display.
            lastTime=System.currentTimeMillis()
        }

        override fun onAdFailedToShow(adError: AdError) {
            interstitialAd = null
            listener?.invoke()
            listener = null
            preLoad()
        }

        override fun onAdDismissed() {
            destroyInterstitial()
            listener?.invoke()
            listener = null
            // Reloading after dismissal keeps an ad ready for the next show, and this step also
            // replaces the loader.
            preLoad()
        }
    }
}
