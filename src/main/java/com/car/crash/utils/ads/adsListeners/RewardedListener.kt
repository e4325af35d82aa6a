/*
 * Callback pair telling whether a rewarded ad ended with a reward or failed.
 */
package com.car.crash.utils.ads.adsListeners

interface RewardedListener {
    fun onSuccess()
    fun onError()
}
