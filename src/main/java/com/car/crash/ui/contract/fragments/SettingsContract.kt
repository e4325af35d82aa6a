/*
 * The presenter takes a text resource id, the repository reads that text synchronously as a
 * String, and the view displays it.
 */
package com.car.crash.ui.contract.fragments

interface SettingsContract {
    interface View {
        fun setSettingsText(text: String)
    }

    interface Presenter {
        fun getSettingText(settingText: Int)
        fun onDestroyView()
    }

    interface Repository {
        fun readTextFile(textRes: Int): String
    }
}
