/*
 * Loads a text entry from the repository by index and shows it on the view on the Android main
 * thread. The subscription is kept so onDestroyView can drop the view and stop pending delivery.
 */
package com.car.crash.ui.presenter

import com.car.crash.ui.contract.fragments.SettingsContract

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

//TODO формируем presenter
class SettingsPresenter(
    private var view: SettingsContract.View?,
    private val repository: SettingsContract.Repository?
) : SettingsContract.Presenter {
    //TODO CompositeDisposable для отписки от rx в месте с onDestroyedView
    private val cd = CompositeDisposable()

    override fun getSettingText(position: Int) {
        // readTextFile runs on an io thread, and delivery moves to the main thread. Errors are
        // dropped by the empty handler.
        cd.add(Single.fromCallable {
            repository!!.readTextFile(position)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view!!.setSettingsText(it) }, {}))
    }

    override fun onDestroyView() {
        view = null
        //TODO отписываемся от rx
        cd.clear()
    }
}
