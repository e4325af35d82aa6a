/*
 * Assembles the cars repository from a Retrofit-backed remote source and a Room-backed local
 * source, both built from the application context. Each call to getCarsRepository builds a new
 * Retrofit client and looks up both sources, then passes them to CarsRepository.getInstance. That
 * method keeps the first repository it creates, so later arguments are ignored once one exists.
 */
package com.car.crash.data

import android.content.Context
import com.car.crash.data.cars.source.CarsRepository
import com.car.crash.data.cars.source.local.CarsDatabase
import com.car.crash.data.cars.source.local.LocalDataSource
import com.car.crash.data.cars.source.remote.CarsApi
import com.car.crash.data.cars.source.remote.RemoteDataSource
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class RepositoryManager(private val appContext: Context) {

    fun getCarsRepository(): CarsRepository? {
        // If either source is null, the whole result is null.
        val remoteDataSource = getRemoteDataSource() ?: return null
        val localSource = getLocalSource() ?: return null
        return CarsRepository.getInstance(appContext,
            remoteDataSource, localSource)
    }

    private fun getRemoteDataSource(): RemoteDataSource? {
        return RemoteDataSource.getInstance(getApi())
    }

    private fun getLocalSource(): LocalDataSource? {
        // The double-bang throws when CarsDatabase.getInstance returns null, instead of making
        // this method return null.
        return LocalDataSource.getInstance(CarsDatabase.getInstance(appContext)!!.carsDao())
    }

    /**
     * Get a client api data
     * */
    private fun getApi(): CarsApi {
        val gson = GsonBuilder()
            .setLenient()
            .create()
        // In OkHttp a zero timeout means no limit, so connects and reads are unbounded and only
        // writes are capped at one second.
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(0, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.SECONDS)
            .writeTimeout(1, TimeUnit.SECONDS)
            .build()
        val retrofit = Retrofit.Builder()
            .baseUrl("https://downloads.example/content/")
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
        return retrofit.create(CarsApi::class.java)
    }
}
