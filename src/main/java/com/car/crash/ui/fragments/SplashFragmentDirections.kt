/*
 * Factories for the two navigation actions that leave the splash screen, to the trial or the cars
 * screen; neither carries arguments.
 */
package com.car.crash.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.car.crash.R

class SplashFragmentDirections private constructor() {
  companion object {
    fun actionSplashToTrial(): NavDirections = ActionOnlyNavDirections(R.id.action_splash_to_trial)

    fun actionSplashToCars(): NavDirections = ActionOnlyNavDirections(R.id.action_splash_to_cars)
  }
}
