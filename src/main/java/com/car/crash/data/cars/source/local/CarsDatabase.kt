/*
 * Room database holding the CarsData entity in the file crash_c.db, built lazily once and shared
 * through the companion object.
 */
package com.car.crash.data.cars.source.local

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.car.crash.data.cars.CarsData
import com.car.crash.data.cars.source.utils.PreviewConverter
import com.car.crash.utils.Constants

@Database(entities = [CarsData::class], version = 2)
@TypeConverters(PreviewConverter::class)
abstract class CarsDatabase : RoomDatabase() {

    abstract fun carsDao(): CarsDao

    companion object {

        var INSTANCE: CarsDatabase? = null

        private val lock = Any()

        fun getInstance(context: Context?): CarsDatabase? {
            synchronized(lock) {
                if (INSTANCE == null) {
                    // The context is read only on the first call, and a null one then throws;
                    // later calls return the cached instance whatever they pass.
                    INSTANCE = Room.databaseBuilder(context!!,
                        CarsDatabase::class.java, Constants.DB_NAME)
                        .build()
                }
                return INSTANCE
            }
        }
    }
}
