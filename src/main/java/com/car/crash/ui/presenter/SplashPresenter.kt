/*
 * Keeps the splash view and repository, and only releases the view in onDestroyView.
 */
package com.car.crash.ui.presenter

import com.car.crash.ui.contract.fragments.SplashContract

class SplashPresenter(private var view: SplashContract.View?, private val repository: SplashContract.Repository?): SplashContract.Presenter {
    override fun onDestroyView() {
        view = null
    }
}
