/*
 * Model-view-presenter contract for a single car's preview screen. The presenter's carAction takes
 * a string flag, which is passed on to the repository. The repository downloads resources or
 * wallpapers as an Observable stream of DownloadProgress wrapping a File. The view shows busy and
 * download progress, then opens a file, sets a wallpaper, shares a path or opens an app.
 */
package com.car.crash.ui.contract.fragments

import android.content.Context
import com.car.crash.data.cars.CarsData
import com.car.crash.data.cars.source.utils.DownloadProgress
import io.reactivex.rxjava3.core.Observable
import java.io.File

interface PreviewContract {
    interface View {
        fun showProgress(show: Boolean)
        fun showDownloadProgress(show: Boolean, progress: Long)
        fun openDownload(file: File)
        fun setWall(path: String)
        fun openShare(path: String)
        fun openApp()
    }

    interface Presenter {
        fun carAction(context: Context, carsData: CarsData, flag: String)
        fun onDestroyView()
        /**
         * Takes the car name, the list of earned items and a view, and reports a Boolean result
         * through the callback rather than returning it.
         */
        fun showIc(
            carName: String,
            earnedList: ArrayList<String>?,
            icRewarded: android.view.View,
            callback: (Boolean) -> Unit
        )

        fun getEarned(): Boolean
    }

    interface Repository {
        fun downloadCarRes(carsData: CarsData, folderPath: String, flag: String): Observable<DownloadProgress<File>>
        fun downloadCarWall(carsData: CarsData, folderPath: String, flag: String): Observable<DownloadProgress<File>>
    }
}
