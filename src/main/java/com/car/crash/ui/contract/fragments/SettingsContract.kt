/*
 * The presenter takes a text's position, the repository reads that text synchronously as a
 * String, and the view displays it.
 */
package com.car.crash.ui.contract.fragments

interface SettingsContract {
    interface View {
        fun setSettingsText(text: String)
    }

    interface Presenter {
        fun getSettingText(position: Int)
        fun onDestroyView()
    }

    interface Repository {
        fun readTextFile(type: Int): String
    }
}
