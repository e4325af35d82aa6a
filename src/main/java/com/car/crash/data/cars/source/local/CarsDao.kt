/*
 * Room DAO for the cars table; reads return Single, and insert and delete-all return Completable.
 */
package com.car.crash.data.cars.source.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.car.crash.data.cars.CarsData

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

@Dao
interface CarsDao {
    /**
     * Without a WHERE clause this matches every row, and Room maps only the first into the Single;
     * an empty table makes it fail with EmptyResultSetException.
     */
    @Query("SELECT * FROM cars ")
    fun getOneCar(): Single<CarsData>

    @Query("SELECT * FROM cars WHERE bookId = :id")
    fun getCarsById(id: String): Single<CarsData>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCarsData(car: CarsData): Completable

    @Query("DELETE FROM cars WHERE bookId = :id")
    fun deleteCarById(id: String): Int

    @Query("SELECT * FROM cars")
    fun getCars(): Single<List<CarsData>>

    @Query("DELETE FROM cars")
    fun deleteCarsData(): Completable
}
