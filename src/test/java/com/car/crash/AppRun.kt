/*
 * Test helpers: starts MainActivity as the launcher does, drives the main looper while the app's
 * background work (RxJava, Room, Glide, OkHttp) finishes, and drops the app's process-wide
 * singletons between tests, as a new process would.
 */
package com.car.crash

import android.animation.ValueAnimator
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.car.crash.data.cars.CarsData
import androidx.navigation.fragment.NavHostFragment
import com.car.crash.data.cars.source.CarsRepository
import com.car.crash.data.cars.source.local.CarsDatabase
import com.car.crash.data.cars.source.local.LocalDataSource
import com.car.crash.data.cars.source.remote.RemoteDataSource
import com.car.crash.host.Host
import com.car.crash.ui.MainActivity
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

object AppRun {

    fun newProcess() {
        CarsDatabase.INSTANCE?.close()
        CarsDatabase.INSTANCE = null
        for (holder in listOf(CarsRepository::class.java, LocalDataSource::class.java, RemoteDataSource::class.java)) {
            val field = holder.declaredFields.first { it.type == holder }
            field.isAccessible = true
            field.set(null, null)
        }
        Host.install()
        // Animators end at once, as with the developer option "Animator duration scale: off", so that
        // their frames do not carry the clock past what a test waits for.
        ValueAnimator.setDurationScale(0f)
    }

    fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Starts the app and waits out the splash. */
    fun launchPastSplash(): MainActivity {
        val activity = launch()
        idleFor(3500)
        return activity
    }

    /** Starts the app as a returning user and waits for the cars list to fill. */
    fun launchToCars(): MainActivity {
        AppProvider.getPreferenceManager(RuntimeEnvironment.getApplication())!!.setCount(1)
        val activity = launchPastSplash()
        waitFor("the cars list") { carsShown(activity) > 0 }
        return activity
    }

    /** Lays out the cars list at a fixed size and returns the item view at a position. */
    fun carItem(activity: MainActivity, position: Int): View {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_cars)
        list.measure(0, 0)
        list.layout(0, 0, 320, 3000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun carsShown(activity: MainActivity): Int =
        activity.findViewById<RecyclerView>(R.id.recycler_cars)?.adapter?.let { it.itemCount - 1 } ?: 0

    fun carsDao() = CarsDatabase.getInstance(RuntimeEnvironment.getApplication())!!.carsDao()

    fun storedCars(): List<CarsData> = carsDao().getCars().subscribeOn(Schedulers.io()).blockingGet()

    fun idleFor(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    fun destination(activity: MainActivity): Int? = navHost(activity).navController.currentDestination?.id

    fun current(activity: MainActivity): Fragment = navHost(activity).childFragmentManager.primaryNavigationFragment!!

    private fun navHost(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
}
