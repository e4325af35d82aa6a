/*
 * Preloads one rewarded video ad ahead of time and later shows it, telling the caller whether the
 * reward was earned. prepare runs one load at a time, guarded by isPrepare, and stores the ad when
 * the load succeeds. show attaches a full-screen callback, records the reward in hasReward, and on
 * dismissal starts the next preload before calling onSuccess or onError; a failed show preloads
 * and reports onError. When no ad has been loaded yet, show reports onError straight away.
 */
package com.car.crash.utils.ads.adsGoogle

import android.app.Activity
import android.content.Context
import com.car.crash.R
import com.car.crash.utils.ads.adsListeners.RewardedListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedManager {
    private var rewardedAd: RewardedAd? = null
    /**
     * True while a load is in flight, and cleared on both load outcomes so that prepare can run
     * again.
     */
    private var isPrepare = false
    private var hasReward: Boolean = false

    private fun buildRequest(context: Context): AdRequest {
        return AdRequest.Builder().build()
    }

    fun prepare(activity: Activity) {
        if (isPrepare) {
            return
        }
        isPrepare = true
        RewardedAd.load(
            activity,
            activity.getString(R.string.key_ad_mob_rewarded_video),
            buildRequest(activity),
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    rewardedAd = null
                    isPrepare = false
                }

                override fun onAdLoaded(ad: RewardedAd) {
                    rewardedAd = ad
                    isPrepare = false
                }
            })
    }

    fun show(activity: Activity, onConsumed: RewardedListener) {
        // Cleared so that only a reward from this show leads to onSuccess.
        hasReward = false
        if (rewardedAd != null) {
            rewardedAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    rewardedAd = null
                    prepare(activity)
                    onConsumed.onError()
                }

                override fun onAdDismissedFullScreenContent() {
                    // The shown ad is used up; starting the next load here keeps an ad ready for
                    // the following show call.
                    rewardedAd = null
                    prepare(activity)
                    if (hasReward) {
                        onConsumed.onSuccess()
                    } else {
                        onConsumed.onError()
                    }
                }
            }
            rewardedAd!!.show(activity) {
                hasReward = true
            }
        } else {
            onConsumed.onError()
        }
    }
}
