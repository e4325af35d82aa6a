/*
 * Robolectric tests of the cars list against the test server, whose three cars are listed in
 * serverTitles. They check the list, the repository cache and the stored table after one load and
 * after two. They also check the fallback to stored rows when the server cannot be reached, and
 * the path to a preview and back.
 */
package com.car.crash

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.car.crash.data.cars.CarsData
import com.car.crash.ui.MainActivity
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class CarsTest {

    private val serverTitles = listOf("Red Bus", "Police Car", "Monster Truck")

    @Before
    fun setUp() = AppRun.newProcess()

    /**
     * Reads the title of each shown item, from position 0 up to carsShown, which is one less than
     * the adapter's item count.
     */
    private fun titlesShown(activity: MainActivity): List<String> =
        (0 until AppRun.carsShown(activity)).map { AppRun.carItem(activity, it).findViewById<TextView>(R.id.item_title).text.toString() }

    @Test
    fun listShowsTheServerCarsAndTheTableHoldsThem() {
        val activity = AppRun.launchToCars()
        assertEquals(serverTitles, titlesShown(activity))
        assertEquals("A patrol car with a working siren.",
            AppRun.carItem(activity, 1).findViewById<TextView>(R.id.item_description).text.toString())
        // Waits until the progress view of each of the three items is GONE.
        AppRun.waitFor("the preview images") {
            (0 until 3).all { AppRun.carItem(activity, it).findViewById<View>(R.id.progress).visibility == View.GONE }
        }
        val repository = AppProvider.getRepositoryManager(activity)!!.getCarsRepository()!!
        assertEquals(serverTitles, repository.getCachedSrc().keys.toList())
        AppRun.waitFor("the rows") { AppRun.storedCars().size == 3 }
        // Compared sorted, so the test does not depend on the order in which rows come back from
        // the table.
        assertEquals(serverTitles.sorted(), AppRun.storedCars().map { it.title }.sorted())
        assertEquals(2, AppRun.storedCars()[0].images.size)
    }

    @Test
    fun tableHoldsTheLastListAfterTwoRefreshes() {
        AppRun.launchToCars()
        AppRun.waitFor("the first rows") { AppRun.storedCars().size == 3 }
        // Drops the singletons and closes the database, then starts the app again for a second
        // refresh.
        AppRun.newProcess()
        AppRun.launchToCars()
        AppRun.waitFor("the second refresh") { AppRun.storedCars().size >= 3 }
        // Lets writes still running after three rows appear land first; the check then expects
        // exactly the three titles, with no duplicates.
        Thread.sleep(500)
        AppRun.idleFor(100)
        assertEquals(serverTitles.sorted(), AppRun.storedCars().map { it.title }.sorted())
    }

    @Test
    fun withTheServerDownTheListShowsTheStoredRows() {
        // Writes one row on the io scheduler and blocks until it is stored, so it exists before
        // the app starts.
        AppRun.carsDao().insertCarsData(CarsData("p", "Stored Car", "kept from the last visit", listOf("a", "b"), "r"))
            .subscribeOn(Schedulers.io()).blockingAwait()
        // ServerSocket(0) takes a free port and closes it at once, leaving a port with nothing
        // listening. The test points https.proxyPort at it so the server cannot be reached.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("https.proxyPort", closedPort.toString())
        val activity = AppRun.launchToCars()
        assertEquals(listOf("Stored Car"), titlesShown(activity))
    }

    @Test
    fun clickPassesTheInterstitialGateAndBackReturnsToTheSavedPosition() {
        val activity = AppRun.launchToCars()
        AppRun.carItem(activity, 2).performClick()
        AppRun.waitFor("the preview") { AppRun.destination(activity) == R.id.details }
        val preview = AppRun.current(activity).requireView()
        assertEquals("Monster Truck", preview.findViewById<TextView>(R.id.car_title).text.toString())
        assertEquals("Huge wheels, two archives: the truck and its wheels.",
            preview.findViewById<TextView>(R.id.text_description).text.toString())
        assertEquals(2, preview.findViewById<ViewPager>(R.id.view_pager).adapter!!.count)
        assertEquals(View.VISIBLE, preview.findViewById<View>(R.id.ic_reward_install).visibility)
        assertEquals(View.VISIBLE, preview.findViewById<View>(R.id.ic_reward_download).visibility)
        assertEquals(View.VISIBLE, preview.findViewById<View>(R.id.text_show).visibility)

        activity.onBackPressedDispatcher.onBackPressed()
        AppRun.idleFor(100)
        assertEquals(R.id.cars, AppRun.destination(activity))
        // After back, the cars screen is expected to carry a position argument of 1, and the item
        // at that position must still lay out.
        assertEquals(1, AppRun.current(activity).requireArguments().getInt("position"))
        assertNotNull(AppRun.carItem(activity, 1))
    }
}
