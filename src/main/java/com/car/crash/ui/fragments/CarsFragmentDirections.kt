/*
 * Builds NavDirections without arguments for the three actions that leave the cars screen, so no
 * extra data is attached. The private constructor makes the companion functions the only way to
 * use it.
 */
package com.car.crash.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.car.crash.R

class CarsFragmentDirections private constructor() {
  companion object {
    public fun actionCarsToDetails(): NavDirections = ActionOnlyNavDirections(R.id.action_cars_to_details)

    public fun actionCarsToSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_cars_to_settings)

    public fun actionCarsToTrial(): NavDirections = ActionOnlyNavDirections(R.id.action_cars_to_trial)
  }
}
