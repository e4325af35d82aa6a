/*
 * Loads a Yandex rewarded ad on request and shows it as soon as it arrives, reporting the outcome
 * through a RewardedListener. prepareAndShow blocks overlapping loads with isPrepare, creates a
 * new loader on each call, and calls show from the load listener. The event listener sets
 * hasReward when the user is rewarded, and checkRewarded turns that flag into onSuccess or onError
 * when the ad is dismissed. Load and show failures clear the in-flight flag and report onError.
 */
package com.car.crash.utils.ads.adsYandex

import android.app.Activity
import com.car.crash.R
import com.car.crash.utils.ads.adsListeners.RewardedListener
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoader

class YanRewardedAds() {

    private var rewardedAd: RewardedAd? = null
    private var rewardedAdLoader: RewardedAdLoader? = null
    /**
     * True while a load is in progress; a second call during that time returns without any
     * callback.
     */
    private var isPrepare = false
    /**
     * Set only by onRewarded, which reports onSuccess itself; a dismissal without it reports
     * onError through checkRewarded.
     */
    private var hasReward: Boolean = false

    fun prepareAndShow(activity: Activity, onConsumed: RewardedListener) {
        if (isPrepare) return

        isPrepare = true
        // Cleared so that a reward from an earlier ad cannot count for this one.
        hasReward = false
        rewardedAdLoader = RewardedAdLoader(activity)
        rewardedAdLoader?.setAdLoadListener(object : RewardedAdLoadListener {

            override fun onAdLoaded(rewardedAd: RewardedAd) {
                this@YanRewardedAds.rewardedAd = rewardedAd
                isPrepare = false
                hasReward = false
                show(activity, onConsumed)
            }

            override fun onAdFailedToLoad(adRequestError: AdRequestError) {
                rewardedAd = null
                isPrepare = false
                hasReward = false
                onConsumed.onError()
            }
        })

        val adRequestConfiguration =
            AdRequestConfiguration.Builder(activity.getString(R.string.yan_rewarded)).build()
        if (rewardedAdLoader != null) {
            rewardedAdLoader!!.loadAd(adRequestConfiguration)
        } else {
            checkRewarded(onConsumed)
        }
    }

    /**
     * Maps hasReward to the listener: true gives onSuccess and false gives onError.
     */
    private fun checkRewarded(onConsumed: RewardedListener) {
        if (hasReward) {
            onConsumed.onSuccess()
        } else {
            onConsumed.onError()
        }
    }


    private fun show(activity: Activity, onConsumed: RewardedListener) {

        rewardedAd?.setAdEventListener(object : RewardedAdEventListener {
            override fun onAdShown() {}
            override fun onAdFailedToShow(adError: AdError) {
                isPrepare = false
                hasReward = false
                onConsumed.onError()
            }

            override fun onAdDismissed() {
                if (!hasReward) checkRewarded(onConsumed)
                // Cleared after the result has been reported, so the shown ad is not kept.
                rewardedAd = null
            }

            override fun onAdClicked() {}
            override fun onAdImpression(impressionData: ImpressionData?) {}
            override fun onRewarded(reward: Reward) {
                isPrepare = false
                hasReward = true
                onConsumed.onSuccess()
            }
        })
        rewardedAd?.show(activity)

    }
}
