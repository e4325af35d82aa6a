/*
 * Robolectric tests of the subscription state, using the test store that PaidUser fills. An unpaid
 * run must stay unpurchased after subscribe. A paid run must land on the cars list with the
 * premium button, the reward icons and the ad offer dialog all absent.
 */
package com.car.crash

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.PaidUser
import com.car.crash.ui.dialog.ShowAdsDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BillingTest {

    @Before
    fun setUp() = AppRun.newProcess()

    /**
     * Empties the shared test store so a purchase made by one test does not carry into the next.
     */
    @After
    fun tearDown() = PaidUser.clear()

    @Test
    fun theStoreAnswersUnpaidAndSubscribeEndsUnpaid() {
        val activity = AppRun.launchPastSplash()
        assertFalse(activity.isPurchased())
        // Stays null until the subscribe listener runs, which lets waitFor tell an answer of false
        // from no answer.
        var result: Boolean? = null
        activity.subscribe { result = it }
        AppRun.waitFor("the purchase flow") { result != null }
        assertEquals(false, result)
        assertFalse(activity.isPurchased())
    }

    @Test
    fun aPaidUserSkipsTheTrialThePremiumButtonAndTheAds() {
        // Paid before launch so the purchase query that follows the billing connection already
        // sees the purchase.
        PaidUser.pay()
        val activity = AppRun.launchPastSplash()
        assertTrue(activity.isPurchased())
        assertEquals(R.id.cars, AppRun.destination(activity))
        AppRun.waitFor("the cars list") { AppRun.carsShown(activity) == 3 }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_premium).visibility)

        val list = activity.findViewById<RecyclerView>(R.id.recycler_cars)
        // Lays the list out at a fixed size so view holders exist for
        // findViewHolderForAdapterPosition.
        list.measure(0, 0)
        list.layout(0, 0, 320, 3000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppRun.idleFor(100)
        assertEquals(R.id.details, AppRun.destination(activity))
        val preview = AppRun.current(activity).requireView()
        assertEquals(View.GONE, preview.findViewById<View>(R.id.ic_reward_download).visibility)
        assertEquals(View.GONE, preview.findViewById<View>(R.id.text_show).visibility)
        preview.findViewById<View>(R.id.btn_download).performClick()
        AppRun.waitFor("the download") { ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
        // No ShowAdsDialog may have been shown on the way to the download.
        assertEquals(0, ShadowDialog.getShownDialogs().count { it is ShowAdsDialog })
    }
}
