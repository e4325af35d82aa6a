/*
 * Starts the Google Mobile Ads SDK.
 */
package com.car.crash.utils.ads.adsGoogle

import android.content.Context
import com.google.android.gms.ads.MobileAds

object AdsUtils {
    fun initMobileAds(context: Context) {
        MobileAds.initialize(context) {}
    }
}
