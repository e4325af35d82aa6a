/*
 * Walks the trial screen from its intro pages to the premium page and on to the cars list. The
 * helpers search the current fragment's view tree while leaving out the pager's pages, and each
 * press is followed by a short idle. The test waits for the server utils to be stored, then
 * presses subscribe twice to reach the third page. There it checks the premium texts and the three
 * raw text panels. A third press keeps the trial screen with no toast, and close leads to the cars
 * list.
 */
package com.car.crash

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager
import com.car.crash.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TrialTest {

    private lateinit var activity: MainActivity

    @Before
    fun setUp() = AppRun.newProcess()

    /** The trial screen's view with this id; the intro pages in the pager reuse some of the ids. */
    private fun view(id: Int): View = find(AppRun.current(activity).requireView(), id)!!

    /**
     * Depth-first, so the first match in child order wins. The pager itself can still match by its
     * own id, because the id test comes before the recursion.
     */
    private fun find(view: View, id: Int): View? = when {
        view.id == id -> view
        // The pager's children are not searched, so a page view sharing an id cannot shadow the
        // screen's own view.
        view is ViewGroup && view.id != R.id.trial_pager -> view.children.firstNotNullOfOrNull { find(it, id) }
        else -> null
    }

    private fun text(id: Int) = (view(id) as TextView).text.toString()

    private fun press(id: Int) {
        view(id).performClick()
        AppRun.idleFor(100)
    }

    /** The presenters read the texts on an io thread and hand them back to the main thread. */
    private fun assertShows(expected: String, id: Int) {
        AppRun.waitFor(expected) { text(id) == expected }
    }

    private fun raw(id: Int) = activity.resources.openRawResource(id).bufferedReader().readText()

    @Test
    fun introPagesThenPremiumTextsThenTheThirdPressSubscribes() {
        activity = AppRun.launchPastSplash()
        assertEquals(R.id.trial, AppRun.destination(activity))
        AppRun.waitFor("the utils from the server") {
            AppProvider.getPreferenceManager(activity)!!.getUtils().textPremium == "Start premium"
        }
        // The pager must hold three pages, and the close button stays invisible on the first one.
        assertEquals(3, (view(R.id.trial_pager) as ViewPager).adapter!!.count)
        assertEquals(activity.getString(R.string.position_1), text(R.id.settings_text))
        assertEquals(View.INVISIBLE, view(R.id.btn_close).visibility)

        press(R.id.btn_subscription)
        assertEquals(activity.getString(R.string.position_2), text(R.id.settings_text))
        press(R.id.btn_subscription)
        assertEquals(2, (view(R.id.trial_pager) as ViewPager).currentItem)
        assertEquals("Start premium", text(R.id.txt_premium))
        assertEquals("All cars and no ads for 2.99 a week", text(R.id.txt_sub_premium))
        assertEquals("Cancel any time in the store", text(R.id.text_sub))
        assertEquals(View.VISIBLE, view(R.id.menu_linear).visibility)
        assertEquals(View.VISIBLE, view(R.id.ic_premium).visibility)
        assertShows(raw(R.raw.subscription_form), R.id.settings_text)
        press(R.id.btn_setting_terms)
        assertShows(raw(R.raw.terms_of_use), R.id.settings_text)
        press(R.id.btn_setting_privacy)
        assertShows(raw(R.raw.privacy_policy), R.id.settings_text)
        // The premium GIF loads asynchronously, so the test waits until the image view has a
        // drawable.
        AppRun.waitFor("the premium GIF") { (view(R.id.trial_image) as ImageView).drawable != null }

        press(R.id.btn_subscription)
        // After the third press, the test idles longer before checking that the screen has stayed
        // on trial and no toast was shown.
        AppRun.idleFor(500)
        assertEquals(R.id.trial, AppRun.destination(activity))
        assertNull(ShadowToast.getTextOfLatestToast())

        press(R.id.btn_close)
        assertEquals(R.id.cars, AppRun.destination(activity))
    }
}
