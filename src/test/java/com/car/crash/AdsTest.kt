/*
 * Robolectric tests that set the network country before launch and walk the app along each ad
 * path. With BY, the test passes the ad offer dialog through its watch button to reach the
 * download, then expects the subscription button to answer with a toast. With DE, it expects the
 * subscription button to reach the trial screen with no toast.
 */
package com.car.crash

import android.telephony.TelephonyManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.car.crash.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AdsTest {

    @Before
    fun setUp() = AppRun.newProcess()

    /**
     * Sets the country ISO on the shadowed TelephonyManager. Each test calls it before
     * launchToCars so the value is in place when the app starts.
     */
    private fun networkCountry(iso: String) {
        val telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)
        shadowOf(telephony).setNetworkCountryIso(iso)
    }

    /**
     * Clicks the first car in the list and advances the main looper 100 ms so the navigation to
     * the preview can finish.
     */
    private fun openPreview(activity: MainActivity) {
        AppRun.carItem(activity, 0).performClick()
        AppRun.idleFor(100)
    }

    @Test
    fun aRussianOrBelarusianNetworkTakesTheYandexAdsWhoseGatesGoOn() {
        networkCountry("BY")
        val activity = AppRun.launchToCars()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.yandex_banner).visibility)
        openPreview(activity)
        assertEquals(R.id.details, AppRun.destination(activity))
        AppRun.current(activity).requireView().findViewById<View>(R.id.btn_download).performClick()
        AppRun.idleFor(10)
        // The newest dialog is expected to hold btn_watch from the show_dialog layout; pressing it
        // lets the download go on.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_watch).performClick()
        // Polls until the newest dialog is an AlertDialog, which the test takes as the download
        // having finished.
        AppRun.waitFor("the download") { ShadowDialog.getLatestDialog() is AlertDialog }

        activity.onBackPressedDispatcher.onBackPressed()
        AppRun.idleFor(100)
        activity.findViewById<View>(R.id.btn_premium).performClick()
        AppRun.idleFor(100)
        AppRun.current(activity).requireView().findViewById<View>(R.id.btn_subscription).performClick()
        AppRun.idleFor(100)
        // Billing runs on the Google path only: on the Yandex path subscribe answers with this toast.
        assertEquals("Please enable internet connection and try again.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun otherNetworksTakeTheGoogleAdsAfterConsent() {
        networkCountry("DE")
        val activity = AppRun.launchToCars()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.google_banner).visibility)
        activity.findViewById<View>(R.id.btn_premium).performClick()
        AppRun.idleFor(100)
        AppRun.current(activity).requireView().findViewById<View>(R.id.btn_subscription).performClick()
        AppRun.idleFor(500)
        assertEquals(R.id.trial, AppRun.destination(activity))
        // The premium button's first press reaches billing, which exists on the Google path only.
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }
}
