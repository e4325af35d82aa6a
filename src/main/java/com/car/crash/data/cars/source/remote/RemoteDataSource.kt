/*
 * A lazily created singleton around CarsApi passes the JSON calls straight through and turns
 * streamed downloads into files. Each download method maps the HTTP response into an Observable
 * that first emits DownloadProgress values, then one carrying the written File, and then
 * completes. Closing the response body is the cancellation hook, so disposing a subscriber stops
 * the copy.
 */
package com.car.crash.data.cars.source.remote

import com.car.crash.data.cars.CarsData
import com.car.crash.data.cars.UtilsData
import com.car.crash.data.cars.source.utils.DownloadProgress

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.io.File
import java.io.IOException

import okio.Buffer
import retrofit2.HttpException
import okio.ForwardingSource
import okio.buffer
import okio.sink

class RemoteDataSource(private val carsApi: CarsApi) {

    companion object {
        @Volatile
        private var INSTANCE: RemoteDataSource? = null

        /**
         * Only the first call's carsApi is kept; later calls return the same instance.
         */
        fun getInstance(carsApi: CarsApi): RemoteDataSource? {
            if (INSTANCE == null) {
                synchronized(RemoteDataSource::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = RemoteDataSource(carsApi)
                    }
                }
            }
            return INSTANCE
        }
    }

    fun getCars(): Single<List<CarsData>> =
        carsApi.getCars()

    fun getUtils(): Single<UtilsData> =
        carsApi.getUtils()

    /**
     * Saves the image under path as name with spaces turned to underscores plus .png, so "Red Car"
     * becomes Red_Car.png; a response without a body, such as an error status, ends in an
     * HttpException.
     */
    fun getWallResource(
        uri: String,
        name: String,
        path: File
    ): Observable<DownloadProgress<File>> =
        carsApi.getCarResources(uri)
            .switchMap { response ->
                Observable.create<DownloadProgress<File>> { emitter ->
                    response.body()?.let { body ->
                        emitter.onNext(DownloadProgress(body.contentLength()))
                        // Disposing closes the body, which makes the blocking copy below fail and
                        // stop.
                        emitter.setCancellable {
                            body.close()
                        }
                        try {
                            val file = File(
                                path.absolutePath,
                                "${name.replace(" ", "_")}.png"
                            )
                            file.sink().buffer().use { it.writeAll(body.source()) }
                            emitter.onNext(DownloadProgress(file))
                            emitter.onComplete()
                        } catch (e: IOException) {
                            // tryOnError signals only while the subscriber is still attached, so
                            // the IOException caused by a close at cancel time is not reported as
                            // undeliverable.
                            emitter.tryOnError(e)
                        }
                    } ?: emitter.tryOnError(HttpException(response))
                }
            }

    fun getCarResource(
        fileName: String,
        folderPath: File,
        resUri: String
    ): Observable<DownloadProgress<File>> =
        carsApi.getCarResources(resUri)
            .switchMap { response ->
                Observable.create<DownloadProgress<File>> { emitter ->
                    response.body()?.let { body ->
                        val contentLength = body.contentLength()
                        val source = body.source()
                        // Wraps the body source so every chunk pulled by writeAll below emits
                        // progress as a percentage: with contentLength 1000 and 250 bytes read so
                        // far, it emits 25, and the final end-of-stream read emits 1. Without a
                        // known length (-1) each chunk emits 0.
                        val bufferedSource = object : ForwardingSource(source) {
                            var totalBytesRead = 0L

                            override fun read(sink: Buffer, byteCount: Long): Long {
                                val bytesRead = super.read(sink, byteCount)
                                val fullyRead = bytesRead == -1L
                                totalBytesRead += if (fullyRead) 0 else bytesRead

                                val download = DownloadProgress<File>(
                                    if (fullyRead) 1L
                                    else if (contentLength > 0) totalBytesRead * 100 / contentLength
                                    else 0L
                                )
                                emitter.onNext(download)
                                return bytesRead
                            }
                        }

                        emitter.setCancellable {
                            body.close()
                        }

                        try {
                            // The name without .zip picks the folder, so fileName "pack.zip" in
                            // folderPath /data is written to /data/pack/pack.zip.
                            val file = File(folderPath.absolutePath + File.separator +
                                    fileName.replace(".zip", ""), fileName)
                            // Creates the per-file subfolder, which must exist before the sink can
                            // open the file.
                            file.parentFile?.mkdirs()
                            file.sink().buffer().use { it.writeAll(bufferedSource) }
                            emitter.onNext(DownloadProgress(file))
                            emitter.onComplete()
                        } catch (e: IOException) {
                            emitter.tryOnError(e)
                        }
                    } ?: emitter.tryOnError(HttpException(response))
                }
            }
}
