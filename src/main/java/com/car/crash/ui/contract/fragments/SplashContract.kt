/*
 * Model-view-presenter contract whose only member is the presenter's view-teardown hook.
 */
package com.car.crash.ui.contract.fragments

interface SplashContract {
    interface View {
    }

    interface Presenter {
        fun onDestroyView()
    }

    interface Repository {
    }
}
