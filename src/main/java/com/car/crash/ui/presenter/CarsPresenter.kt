/*
 * Loads the car list for a view, preferring an in-memory map from the repository, then the server,
 * then the local database. The first start marks the cache dirty and reads the cached map. getCars
 * shows that map if it is non-empty; otherwise it fetches from the server and falls back to the
 * database when the server fails. A server result also refreshes the repository cache and replaces
 * the local rows. All subscriptions sit in cd, which onDestroyView clears along with the view.
 */
package com.car.crash.ui.presenter

import com.car.crash.data.cars.CarsData
import com.car.crash.data.cars.source.CarsRepository
import com.car.crash.ui.contract.fragments.CarsContract
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class CarsPresenter(
    private val repository: CarsRepository,
    private var view: CarsContract.View?
) : CarsContract.Presenter {
    /**
     * Cleared after the first start, so later starts skip refreshItems and only call getCars.
     */
    private var isFirstLoad: Boolean = true
    private var cacheIsDirty: Boolean = false
    private var cachedSource: Map<String, CarsData>? = null
    private val cd = CompositeDisposable()

    override fun start() {
        loadData()
        isFirstLoad = false
    }

    private fun loadData() {
        if (isFirstLoad)
            refreshItems()
        getCars()
    }

    fun getCars() {
        if (cachedSource != null && !cachedSource!!.isEmpty())
            view!!.showCars(cachedSource!!.values.toMutableList())
        else {
            // If the map is empty and cacheIsDirty is false, nothing is requested or shown.
            if (cacheIsDirty) {
                cd.add(repository.getCarsFromServ()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        repository.refreshCache(it)
                        refreshLocalSrc(it)
                        view!!.showCars(it)
                    }, {
                        getCarsFromDb()
                    })
                )
            }
        }
    }

    private fun getCarsFromDb() {
        cd.add(repository.getCarsFromDB()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                repository.refreshCache(it)
                view!!.showCars(it)
            }, {
                // The map is stored but not shown; only a later getCars call displays it.
                cachedSource = repository.getCachedSrc()
            })
        )
    }

    private fun refreshLocalSrc(carsData: List<CarsData>) {
        // Local rows are deleted first so the store holds the server list; each row is then
        // inserted by its own subscription in cd, once the delete has completed.
        cd.add(repository.deleteLocalData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                for (car in carsData)
                    insertData(car)
            }, {
            })
        )
    }

    private fun insertData(car: CarsData) {
        cd.add(repository.insertData(car)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
            })
        )
    }

    private fun refreshItems() {
        cacheIsDirty = true
        cachedSource = repository.getCachedSrc()
    }

    override fun onDestroyView() {
        this.view = null
        cd.clear()
    }
}
