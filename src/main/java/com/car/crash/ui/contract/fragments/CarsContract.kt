/*
 * Model-view-presenter contract for the car list. The repository loads cars from a local database
 * or a server as RxJava Singles, inserts single entries as Completables, and keeps a string-keyed
 * cache that may be null. The view receives the finished list.
 */
package com.car.crash.ui.contract.fragments

import com.car.crash.data.cars.CarsData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface CarsContract {
    interface View {
        fun showCars(carsData: List<CarsData>)
    }

    interface Presenter {
        fun start()
        fun onDestroyView()
    }

    interface Repository {
        fun deleteLocalData(): Completable
        fun getCachedSrc(): MutableMap<String, CarsData>?
        fun getCarsFromDB(): Single<List<CarsData>>
        fun getCarsFromServ(): Single<List<CarsData>>
        fun insertData(data: CarsData):Completable
        fun refreshCache(data: List<CarsData>)
    }
}
