/*
 * Callbacks that a hosting screen provides to its fragments. They cover shared preference data and
 * string lists stored under keys, subscription and purchase checks, app-open, interstitial and
 * rewarded ads, and a global progress indicator. Rewarded results come back through a
 * RewardedListener, and interstitials through a plain callback.
 */
package com.car.crash.ui.contract

import com.car.crash.data.cars.UtilsData
import com.car.crash.utils.ads.adsListeners.RewardedListener
import com.car.crash.utils.billing.BillingManager

interface MainListener {

    fun getPreferenceUtils(): UtilsData
    fun setPreferenceUtils(data: UtilsData)
    fun getPreferenceStringList(key: String): ArrayList<String>
    fun setPreferenceStringList(list: ArrayList<String>?, key: String)
    fun subscribe(listener: BillingManager.SubscribeListener)
    fun getPreferenceCount(): Int
    fun setPreferenceCount(count: Int)
    fun isPurchased(): Boolean
    fun setAppOpenPurchase(purchased: Boolean)
    fun showAppOpen()
    fun prepareRewarded()
    fun showRewardedInterstitial(listener: RewardedListener)
    fun showRewarded(listener: RewardedListener)
    fun setClosedRewardedInterstitial(isClosed: Boolean)
    fun showInterstitial(callback: () -> Unit)
    fun showProgress(show: Boolean)
}
