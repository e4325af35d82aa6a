/*
 * Callback run when an interstitial ad has been dismissed.
 */
package com.car.crash.utils.ads.adsListeners

interface InterstitialListener {
    fun onAdsDismiss()
}
