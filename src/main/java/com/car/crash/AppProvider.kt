/*
 * Hands out the App's shared managers to screens that only hold a Context, and builds content URIs
 * for the app's own files through the FileProvider that the manifest declares.
 */
package com.car.crash

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.car.crash.data.RepositoryManager
import com.car.crash.utils.ads.adsGoogle.AdsConsentManager
import com.car.crash.utils.preference.PreferenceManager
import java.io.File

object AppProvider {

    private fun getApp(context: Context): App = context.applicationContext as App

    fun getRepositoryManager(context: Context): RepositoryManager? = getApp(context).repositoryManager

    fun getPreferenceManager(context: Context): PreferenceManager? = getApp(context).preferenceManager

    fun getAdsConsentManager(context: Context): AdsConsentManager? = getApp(context).adsConsentManager

    fun getUriForFile(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".provider", file)
}
