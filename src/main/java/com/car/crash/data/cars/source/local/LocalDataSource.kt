/*
 * A thin local source that forwards list, insert and delete-all calls to a CarsDao, kept as one
 * lazily created shared instance.
 */
package com.car.crash.data.cars.source.local

import com.car.crash.data.cars.CarsData

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class LocalDataSource(private val carsDao: CarsDao) {

    companion object {
        @Volatile
        private var INSTANCE: LocalDataSource? = null

        fun getInstance(carsDao: CarsDao): LocalDataSource? {
            // Double-checked locking on the volatile field means only the first call's carsDao is
            // used, and later arguments are ignored.
            if (INSTANCE == null) {
                synchronized(LocalDataSource::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = LocalDataSource(carsDao)
                    }
                }
            }
            return INSTANCE
        }
    }

    fun getCars(): Single<List<CarsData>> =
        carsDao.getCars()

    fun insertData(data: CarsData): Completable =
        carsDao.insertCarsData(data)

    fun deleteAllData(): Completable =
        carsDao.deleteCarsData()
}
