/*
 * Holds the keys, paths, endpoint names and numeric settings used across the app. Most entries are
 * compile-time constants, but the wall, share and download paths are computed when the object is
 * first accessed. App.getInstance() must already be set by then, or the non-null assertion throws.
 */
package com.car.crash.utils

import android.os.Build
import android.os.Environment

import com.car.crash.App

import java.io.File

object Constants {
    const val POSITION = "position"
    const val URL = "http://cars-host.example/files/SimpleCarCrash/"
    const val URL_API = "cars.json"
    const val UTILS_URL = "cars_utils.json"
    const val EXTERNAL_STORAGE_PROVIDER_AUTHORITY = "com.android.externalstorage.documents"
    const val APP_NAME = "car_crash_mods"
    const val WALL = "Wall"
    const val DOWNLOAD = "Download"
    const val SHARE = "Share"
    const val INSTALL = "Install"
    const val KEY_DOWNLOAD = "car_crash_mods.KEY_DOWN"
    const val KEY_INSTALL = "car_crash_mods.KEY_INST"
    /**
     * The wall and share paths resolve to the same folder under the app's internal filesDir.
     */
    val PACKAGE_WALL_PATH =
        App.getInstance()!!.filesDir.absolutePath + File.separator + APP_NAME
    val PACKAGE_SHARE_PATH =
        App.getInstance()!!.filesDir.absolutePath + File.separator + APP_NAME
    val PACKAGE_DOWNLOAD_PATH = getExportPath()
    const val PACKAGE_NAME = "com.example.sccpsd"
    const val ANDROID_DOCID = "primary:Android/data/$PACKAGE_NAME"
    /**
     * This is a fixed /sdcard path built from PACKAGE_NAME, not resolved through Environment.
     */
    const val PACKAGE_INSTALL_PATH =
        "/sdcard/Android/data/$PACKAGE_NAME/files/Mods/Cars/"
    const val KEY_TIME = "car_crash_mods.KEY_TIME"
    const val FOLDER_NAME = "cars_mods"
    const val DB_NAME = "crash_c.db"
    const val NUMBER_OF_ADS = 5
    const val STEP_INDEX = 4
    const val KEY_COUNT = "car_crash_mods.KEY_COUNT"
    const val KEY_STRING = "car_crash_mods.KEY_STRING"
    const val KEY_UTILS = "car_crash_mods.KEY_UTILS"
    const val PREF_NAME = "car_crash_mods.PREF_NAME"
    /**
     * 1000 * 60 gives 60000 milliseconds.
     */
    const val SHOW_TIME: Long = 1000 * 60 // 1 min

    /**
     * On API 30 (R) and above this returns only the bare folder name. Below that, it returns an
     * absolute path inside the public Downloads directory.
     */
    private fun getExportPath(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) APP_NAME else Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS
        ).absolutePath + File.separator + APP_NAME
    }
}
