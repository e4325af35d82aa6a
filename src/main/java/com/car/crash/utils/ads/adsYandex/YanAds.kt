/*
 * Sets up the Yandex ad SDK and places a banner as wide as the screen into a given container.
 * initializeAds is a static setup call. showBanner builds a new banner view sized to the screen
 * width, makes the container visible, and adds the view only once the ad has loaded. A failed load
 * hides the container again through hide, so no empty space is left on screen.
 */
package com.car.crash.utils.ads.adsYandex

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.car.crash.R
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.common.MobileAds

class YanAds {
    companion object {
        fun initializeAds(context: Context) {
            // Initialize the SDK with an empty completion listener
            MobileAds.initialize(context) {}

            // Keep the debug error indicator disabled
            MobileAds.enableDebugErrorIndicator(false)
        }
    }

    private fun getAdSize(context: Context, containerView: ViewGroup): BannerAdSize {
        // Calculate the screen width in dips
        val displayMetrics = containerView.resources.displayMetrics
        // Dividing raw pixels by density gives dips: for example, 1080 pixels at density 2.625
        // gives 411.43, which toInt truncates to 411.
        val screenWidthDp = (displayMetrics.widthPixels / displayMetrics.density).toInt()

        // Return a fixed size for a 50 dips tall banner ad
        return BannerAdSize.fixedSize(context, screenWidthDp, 50)
    }

    fun showBanner(context: Context, containerView: ViewGroup) {
        val bannerAdView = BannerAdView(containerView.context)
        bannerAdView.setAdUnitId(context.getString(R.string.yan_banner))
        bannerAdView.setAdSize(getAdSize(context, containerView))
        // The container is made visible before loading starts, so it stays visible while the
        // request is in flight.
        containerView.visibility = View.VISIBLE
        bannerAdView.setBannerAdEventListener(object : BannerAdEventListener {
            override fun onAdLoaded() {
                // The view joins the layout only after a successful load, so a failed request
                // never adds it.
                containerView.addView(bannerAdView)
            }

            override fun onAdFailedToLoad(adError: AdRequestError) {
                hide(containerView)
            }

            override fun onAdClicked() {}

            override fun onLeftApplication() {}

            override fun onReturnedToApplication() {}

            override fun onImpression(impressionData: ImpressionData?) {}
        })

        // Create an ad request
        val adRequestYan: AdRequest = AdRequest.Builder().build()

        // Start loading the ad
        bannerAdView.loadAd(adRequestYan)
    }

    fun hide(containerView: ViewGroup) {
        containerView.visibility = View.GONE
    }
}
