/*
 * Checks the settings screen opened from the cars list. Each of its three buttons hides the button
 * list and shows a raw text resource under its own title. A first back press restores the list and
 * the settings title, and a further back press returns to the cars list. setUp opens settings
 * before each test and asserts the destination, so both tests start there.
 */
package com.car.crash

import android.view.View
import android.widget.TextView
import com.car.crash.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        AppRun.newProcess()
        activity = AppRun.launchToCars()
        activity.findViewById<View>(R.id.btn_settings).performClick()
        AppRun.idleFor(100)
        assertEquals(R.id.settings, AppRun.destination(activity))
    }

    /**
     * Looks inside whatever fragment navigation currently shows, so after leaving settings it
     * reads the new screen's views.
     */
    private fun view(id: Int): View = AppRun.current(activity).requireView().findViewById(id)

    private fun text(id: Int) = (view(id) as TextView).text.toString()

    private fun raw(id: Int) = activity.resources.openRawResource(id).bufferedReader().readText()

    private fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        AppRun.idleFor(100)
    }

    @Test
    fun eachButtonShowsItsRawTextAndBackRestoresTheListThenLeaves() {
        for ((button, title, text) in listOf(
            Triple(R.id.btn_privacy, R.string.privacy, R.raw.privacy_policy),
            Triple(R.id.btn_subscription, R.string.subscription, R.raw.subscription_form),
            Triple(R.id.btn_terms, R.string.terms, R.raw.terms_of_use))) {
            view(button).performClick()
            AppRun.idleFor(100)
            // The whole raw resource must appear, and the test waits because the text can arrive
            // after the click.
            AppRun.waitFor("the raw text") { text(R.id.text_settings) == raw(text) }
            assertEquals(activity.getString(title), text(R.id.settings_title))
            assertEquals(View.GONE, view(R.id.btns_linear).visibility)

            back()
            assertEquals(View.VISIBLE, view(R.id.btns_linear).visibility)
            assertEquals(View.GONE, view(R.id.text_settings).visibility)
            assertEquals(activity.getString(R.string.settings), text(R.id.settings_title))
        }
        back()
        assertEquals(R.id.cars, AppRun.destination(activity))
    }

    @Test
    fun withNoPanelOpenedOneBackLeaves() {
        back()
        assertEquals(R.id.cars, AppRun.destination(activity))
        // The cars screen reached by backing out carries position 0 in its arguments.
        assertEquals(0, AppRun.current(activity).requireArguments().getInt("position"))
    }
}
