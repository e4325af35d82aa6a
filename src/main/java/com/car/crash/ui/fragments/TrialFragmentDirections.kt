/*
 * Builds navigation directions for the trial-to-cars action, which carries no arguments.
 */
package com.car.crash.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.car.crash.R

class TrialFragmentDirections private constructor() {
  companion object {
    fun actionTrialToCars(): NavDirections = ActionOnlyNavDirections(R.id.action_trial_to_cars)
  }
}
