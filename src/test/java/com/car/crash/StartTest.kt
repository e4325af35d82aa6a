/*
 * Follows a first launch from the splash screen to the trial screen, then a second launch that
 * lands on the cars list. The splash must still be shown 3300 ms after launch and the trial screen
 * 200 ms later, with a stored launch count of 1.
 */
package com.car.crash

import android.os.SystemClock
import android.view.View
import com.car.crash.databinding.FragmentSplashBinding
import com.car.crash.ui.fragments.SplashFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun setUp() = AppRun.newProcess()

    @Test
    fun splashLeadsToTrialOnFirstLaunchAndToCarsOnTheNext() {
        val launched = SystemClock.uptimeMillis()
        val first = AppRun.launch()
        val splash = AppRun.current(first)
        assertTrue(splash is SplashFragment)
        val binding = FragmentSplashBinding.bind(splash.requireView())
        assertEquals(View.VISIBLE, binding.appTitle.visibility)
        assertEquals(100, binding.progressBar.progress)

        // The splash's own view animations move the clock while the activity comes up.
        AppRun.idleFor(3300 - (SystemClock.uptimeMillis() - launched))
        assertEquals(R.id.splash, AppRun.destination(first))
        AppRun.idleFor(200)
        assertEquals(R.id.trial, AppRun.destination(first))
        assertEquals(1, AppProvider.getPreferenceManager(first)!!.getCount())

        val next = AppRun.launchPastSplash()
        assertEquals(R.id.cars, AppRun.destination(next))
    }
}
