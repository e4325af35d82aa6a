/*
 * Loads text by index like the settings presenter, and also starts fetching utilities from the
 * server as soon as it is created, then passes them to the view on the main thread. All
 * subscriptions share one CompositeDisposable, which onDestroyView clears.
 */
package com.car.crash.ui.presenter

import com.car.crash.ui.contract.fragments.TrialContract

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class TrialPresenter(
    private var view: TrialContract.View?,
    private val repository: TrialContract.Repository?
) : TrialContract.Presenter {
    //TODO CompositeDisposable для отписки от rx в месте с onDestroyedView
    private val cd = CompositeDisposable()

    /**
     * The server request starts during construction, so the repository must be ready before the
     * presenter is created.
     */
    init {
        preLoad()
    }

    override fun getSettingText(position: Int) {
        cd.add(Single.fromCallable { repository!!.readTextFile(position) }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view!!.setSettingsText(it) }, {}))
    }

    private fun preLoad() {
        // subscribeOn applies to the stream that getUtilsFromServ returns, and the empty error
        // handler drops failures silently.
        cd.add(
            repository!!.getUtilsFromServ().subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe({ view!!.setUtils(it) }, {})
        )
    }

    override fun onDestroyView() {
        view = null
        //TODO отписываемся от rx
        cd.clear()
    }
}
