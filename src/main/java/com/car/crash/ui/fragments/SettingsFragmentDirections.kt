/*
 * Factory for the settings-to-cars navigation action, with no arguments.
 */
package com.car.crash.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.car.crash.R

class SettingsFragmentDirections private constructor() {
  companion object {
    fun actionSettingsToCars(): NavDirections = ActionOnlyNavDirections(R.id.action_settings_to_cars)
  }
}
