/*
 * Wraps the consent SDK's ConsentInformation as one shared instance. requestInfoUpdate refreshes
 * the consent status and then calls back whatever the outcome; gatherConsent shows the consent
 * form when one is required and calls back once it is closed or was not needed.
 */
package com.car.crash.utils.ads.adsGoogle

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

class AdsConsentManager private constructor(context: Context) {

    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    fun requestInfoUpdate(activity: Activity, callback: () -> Unit) {
        val params = ConsentRequestParameters.Builder().build()
        consentInformation.requestConsentInfoUpdate(activity, params,
            { callback() },
            { callback() })
    }

    fun isPrivacyOptionsRequired(): Boolean =
        consentInformation.privacyOptionsRequirementStatus ==
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    fun gatherConsent(activity: Activity, callback: () -> Unit) {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { callback() }
    }

    companion object {
        @Volatile
        private var instance: AdsConsentManager? = null

        fun getInstance(context: Context): AdsConsentManager =
            instance ?: synchronized(this) {
                instance ?: AdsConsentManager(context.applicationContext).also { instance = it }
            }
    }
}
