/*
 * Loads a rewarded interstitial ad on demand and shows it as soon as it arrives, reporting the
 * outcome through a RewardedListener. Each show call resets isConsumed, starts a fresh load and,
 * once the ad has loaded, attaches a full-screen callback before showing it. The reward listener
 * sets isConsumed and the dismissal callback reads it, so success is reported only after the user
 * has both earned the reward and closed the ad. Load and show failures clear the ad reference and
 * report onError.
 */
package com.car.crash.utils.ads.adsGoogle

import android.app.Activity
import com.car.crash.R
import com.car.crash.utils.ads.adsListeners.RewardedListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

class RewardInterstitialManager(private val activity: Activity) {
    /**
     * Holds the ad only between a successful load and its dismissal or failed show, and is null
     * the rest of the time.
     */
    var rewardedInterstitialAd: RewardedInterstitialAd? = null
    private var isClosed: Boolean = false

    var isConsumed = false
    fun setClosed(closed: Boolean) {
        this.isClosed = closed
    }

    fun show(callback: RewardedListener) {
        // Reset first so that a reward earned during an earlier show cannot count toward this one.
        isConsumed = false
        val adRequest = AdRequest.Builder().build()
        RewardedInterstitialAd.load(
            activity,
            activity.getString(R.string.key_ad_mob_rewarded_interstitial),
            adRequest,
            object : RewardedInterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    rewardedInterstitialAd = null
                    callback.onError()
                }

                override fun onAdLoaded(ad: RewardedInterstitialAd) {
                    rewardedInterstitialAd = ad
                    // The callback is set before show is called so that dismissal and show
                    // failures reach this code.
                    rewardedInterstitialAd?.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                super.onAdFailedToShowFullScreenContent(adError)
                                rewardedInterstitialAd = null
                                callback.onError()
                            }

                            override fun onAdDismissedFullScreenContent() {
                                rewardedInterstitialAd = null
                                // A dismissal without an earned reward calls neither onSuccess nor
                                // onError.
                                if (isConsumed) {
                                    callback.onSuccess()
                                }
                            }

                            override fun onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent()
                            }

                            override fun onAdImpression() {
                                super.onAdImpression()
                            }

                            override fun onAdClicked() {
                                super.onAdClicked()
                            }
                        }

                    rewardedInterstitialAd?.show(
                        activity,
                        OnUserEarnedRewardListener {
                            // The ad reference is cleared on dismissal or failed show, so a reward
                            // reported after that is ignored.
                            if (rewardedInterstitialAd != null) {
                                isConsumed = true
                            }
                        })
                }
            })
    }
}
