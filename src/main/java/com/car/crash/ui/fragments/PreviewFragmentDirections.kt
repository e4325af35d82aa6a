/*
 * Gives a NavDirections without arguments for the action from the details screen back to the main
 * one.
 */
package com.car.crash.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.car.crash.R

class PreviewFragmentDirections private constructor() {
  companion object {
    public fun actionDetailsToMain(): NavDirections = ActionOnlyNavDirections(R.id.action_details_to_main)
  }
}
