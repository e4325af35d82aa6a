/*
 * Single repository behind the cars, preview, trial, splash and settings contracts. It forwards
 * list and utility fetches to the remote source, and sends inserts, reads and deletes to the local
 * database source. It also keeps an in-memory map from car title to car, which refreshCache
 * rebuilds. For downloads it builds the target file or directory before handing the request to the
 * remote source. Raw text resources are read here too.
 */
package com.car.crash.data.cars.source

import android.content.Context
import android.content.res.Resources
import com.car.crash.R
import com.car.crash.data.cars.CarsData
import com.car.crash.data.cars.UtilsData
import com.car.crash.data.cars.source.local.LocalDataSource
import com.car.crash.data.cars.source.remote.RemoteDataSource
import com.car.crash.data.cars.source.utils.DownloadProgress
import com.car.crash.ui.contract.fragments.CarsContract
import com.car.crash.ui.contract.fragments.PreviewContract
import com.car.crash.ui.contract.fragments.SettingsContract
import com.car.crash.ui.contract.fragments.SplashContract
import com.car.crash.ui.contract.fragments.TrialContract
import com.car.crash.utils.Constants
import com.car.crash.utils.Utils
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.io.InputStream
import java.util.LinkedHashMap

class CarsRepository(private val appContext: Context,
                     private val remoteSrc: RemoteDataSource,
                     private val localSrc: LocalDataSource)
  : CarsContract.Repository, PreviewContract.Repository,
  TrialContract.Repository, SplashContract.Repository,
  SettingsContract.Repository {

  private val res: Resources = appContext.resources


  override fun getCarsFromServ(): Single<List<CarsData>> {
    return remoteSrc.getCars()
  }

  override fun getCachedSrc(): MutableMap<String, CarsData> = cachedSrc

  fun setCachedSrc(cachedSrc: MutableMap<String, CarsData>) {
    this.cachedSrc = cachedSrc
  }

  override fun insertData(data: CarsData): Completable {
    return localSrc.insertData(data)
  }

  override fun getCarsFromDB(): Single<List<CarsData>> {
    return localSrc.getCars()
  }

  override fun getUtilsFromServ(): Single<UtilsData> {
    return remoteSrc.getUtils()
  }

  /**
   * Insertion-ordered map, so iteration follows the order of the list last given to refreshCache.
   */
  private var cachedSrc: MutableMap<String, CarsData> = LinkedHashMap()

  /**
   * Cars that share a title collapse into one entry, with the later car in the list winning; an
   * empty list leaves the cache empty.
   */
  override fun refreshCache(data: List<CarsData>) {
    if (cachedSrc.isNotEmpty()) {
      cachedSrc.clear()
    }
    for (car in data) {
      cachedSrc[car.title] = car
    }
  }

  override fun downloadCarRes(carsData: CarsData, folderPath: String, flag: String): Observable<DownloadProgress<File>> {
    // Spaces and both kinds of slash become underscores, so the title "Red Car/2" gives
    // "Red_Car_2.zip".
    val zipName = carsData.title.replace(" ", "_")
        .replace('/', '_')
        .replace('\\', '_') + ".zip"
    // Any flag containing the share constant targets the caller's folderPath; otherwise the file
    // goes to the fixed folder in app-private storage and folderPath is ignored.
    val file: File = if (flag.contains(Constants.SHARE))
      File(folderPath)
    else
      File(appContext.filesDir.toString() + File.separator + Constants.FOLDER_NAME)
    return remoteSrc.getCarResource(replaceUri(zipName), file,
        carsData.resource)
  }

  override fun downloadCarWall(carsData: CarsData, folderPath: String, flag: String): Observable<DownloadProgress<File>> {
    // The folder is created here if missing, before the remote source writes into it.
    val dir = File(appContext.filesDir.toString() + File.separator + Constants.FOLDER_NAME)
    if (!dir.exists()) dir.mkdirs()
    var wallCar: String? = ""
    for (i in 0 until carsData.images.size) {
      wallCar = carsData.images.get(0)
    }
    // wallCar ends as the first image when the list is non-empty; with an empty list it stays an
    // empty string.
    return remoteSrc.getWallResource(wallCar!!, carsData.title, dir)
  }

  override fun deleteLocalData(): Completable {
    return localSrc.deleteAllData()
  }

  /**
   * Type 0 gives the subscription form, 2 the terms of use, and any other value the privacy
   * policy; the result is forced non-null.
   */
  override fun readTextFile(type: Int): String {
    val inputStream: InputStream = when (type) {
      0 -> res.openRawResource(R.raw.subscription_form)
      2 -> res.openRawResource(R.raw.terms_of_use)
      else -> res.openRawResource(R.raw.privacy_policy)
    }
    return Utils.readRawRes(inputStream)!!
  }


  companion object {
    @Volatile
    private var instance: CarsRepository? = null
    private fun replaceUri(rawUri: String): String {
      return rawUri.replace("https://downloads.example/content/", "")
    }

    /**
     * Only the first call creates the repository; later calls return that same instance and ignore
     * their arguments.
     */
    fun getInstance(appContext: Context,
                    carsRemote: RemoteDataSource,
                    carsLocal: LocalDataSource): CarsRepository? {
      if (instance == null) {
        instance = CarsRepository(appContext, carsRemote, carsLocal)
      }
      return instance
    }
  }
}
