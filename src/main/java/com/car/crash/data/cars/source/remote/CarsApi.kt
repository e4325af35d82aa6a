/*
 * Retrofit endpoints: two JSON files relative to the base URL, and a streamed download from any
 * URL.
 */
package com.car.crash.data.cars.source.remote

import com.car.crash.data.cars.CarsData
import com.car.crash.data.cars.UtilsData
import com.car.crash.utils.Constants

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface CarsApi {

    @GET
    @Streaming
    fun getCarResources(@Url resURI: String): Observable<Response<ResponseBody>>

    @GET(Constants.URL_API)
    fun getCars(): Single<List<CarsData>>

    @GET(Constants.UTILS_URL)
    fun getUtils(): Single<UtilsData>

}
