/*
 * Carries out preview actions on a car: install, download, set as wallpaper, or share. carAction
 * picks a destination from the flag and the Android version, then calls downloadRes or
 * downloadWallRes, which stream from the repository and act only on the finished file. Shared
 * files go straight to the view. Other files pass to unZipCar, which extracts them, including
 * nested archives, and then tells the view to open the app or the download folder. checkZipEntries
 * checks every archive before extraction, and all subscriptions live in cd until onDestroyView.
 */
package com.car.crash.ui.presenter

import android.content.Context
import android.os.Build
import android.os.Environment
import android.view.View
import com.car.crash.data.cars.CarsData
import com.car.crash.ui.contract.fragments.PreviewContract
import com.car.crash.utils.Constants
import com.car.crash.utils.Utils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import ir.mahdi.mzip.zip.ZipArchive
import java.io.File
import java.io.IOException
import java.util.zip.ZipFile

class PreviewPresenter(
    var view: PreviewContract.View?,
    private val repository: PreviewContract.Repository?,
) : PreviewContract.Presenter {
    private val cd: CompositeDisposable = CompositeDisposable()
    /**
     * Last destination handed to downloadRes.
     */
    private var dstPath: String? = null
    private var earned: Boolean = false

    override fun getEarned(): Boolean {
        return this.earned
    }

    override fun carAction(context: Context, carsData: CarsData, flag: String) {
        when (flag) {
            Constants.INSTALL -> {
                // On Android 11 and later a relative folder name is passed and extraction goes
                // through Utils.unZipRes; older versions get a fixed absolute path.
                val folderPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    Constants.APP_NAME
                else
                    Constants.PACKAGE_INSTALL_PATH
                downloadRes(context, carsData, folderPath, flag)
            }
            Constants.DOWNLOAD -> {
                val folderPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    Constants.APP_NAME
                else {
                    // Before Android 11 the download folder is created if missing and its absolute
                    // path is used.
                    val dstPath = File(Constants.PACKAGE_DOWNLOAD_PATH)
                    if (!dstPath.exists())
                        dstPath.mkdirs()
                    dstPath.absolutePath
                }
                downloadRes(context, carsData, folderPath, flag)
            }
            Constants.WALL -> {
                // Wallpapers use the same folder on every Android version.
                val dstPath = File(Constants.PACKAGE_WALL_PATH)
                if (!dstPath.exists())
                    dstPath.mkdirs()
                downloadWallRes(carsData, dstPath.absolutePath, flag)
            }
            Constants.SHARE -> {
                val dstPath = File(Constants.PACKAGE_SHARE_PATH)
                if (!dstPath.exists())
                    dstPath.mkdirs()
                downloadRes(context, carsData, dstPath.absolutePath, flag)
            }
        }
    }

    private fun downloadRes(context: Context, carsData: CarsData, dstPath: String, flag: String) {
        this.dstPath = dstPath
        // repository must be non-null. Every emission updates the progress bar, but only the one
        // with isDone passes the filter, and its data file must be non-null. An error hides the
        // progress bar.
        cd.add(repository!!.downloadCarRes(carsData, dstPath, flag)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                view!!.showDownloadProgress(true, it.progress)
            }
            .filter { it.isDone }
            .map { it.getData()!! }
            .subscribe({
                // Shared files are passed on as downloaded, without extraction.
                if (flag.contains(Constants.SHARE)) {
                    view!!.showDownloadProgress(false, 0)
                    view!!.openShare(it.absolutePath)
                } else
                    unZipCar(context, flag, it, dstPath)
            }, {
                view!!.showDownloadProgress(false, 0)
            })
        )
    }

    private fun downloadWallRes(carsData: CarsData, dstPath: String, flag: String) {
        view!!.showProgress(true)
        // No progress is shown per emission here; only the finished file reaches setWall, and an
        // error hides the progress.
        cd.add(repository!!.downloadCarWall(carsData, dstPath, flag)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it.isDone }
            .map { it.getData()!! }
            .subscribe({
                if (it != null)
                    this.view!!.setWall(it.absolutePath)
            }, {
                view!!.showProgress(false)
            }))
    }

    @Throws(IOException::class)
    fun unZipCar(context: Context, flag: String, car: File, path: String) {
        // Extraction runs on an io thread, and the view update is posted back to the main thread;
        // an extraction error hides the progress bar. For Download with path car_crash_mods, the
        // view gets Download/car_crash_mods, and with an absolute path that path's archive folder.
        cd.add(Single.fromCallable { unzipAndCheck(context, car, path, flag) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                when (flag) {
                    Constants.DOWNLOAD -> view!!.openDownload(if (File(path).isAbsolute) File(path, car.nameWithoutExtension)
                        else File(Environment.DIRECTORY_DOWNLOADS + File.separator + path))
                    Constants.INSTALL -> view!!.openApp()
                }
                view!!.showDownloadProgress(false, 0)
            }, {
                view!!.showDownloadProgress(false, 0)
            }))
    }

    @Throws(IOException::class)
    private fun unzipAndCheck(context: Context, car: File, folderPath: String, flag: String) {
        // For Download the archive name becomes a subfolder: car bmw.zip with folderPath /x gives
        // /x/bmw. Install extracts into folderPath itself.
        val sub = if (flag == Constants.DOWNLOAD)
            File.separator + car.nameWithoutExtension
        else
            ""
        val destination = folderPath + sub

        //Папка мода в общедоступных загрузках
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath +
                File.separator + Constants.APP_NAME + File.separator + car.nameWithoutExtension

        // On Android 11 and later, the top archive goes into folderPath. Each nested .zip found in
        // the public mod folder is then extracted into folderPath/<name> and deleted, and __MACOSX
        // entries are removed. listFiles()!! throws if that folder does not exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            checkZipEntries(car, folderPath)
            Utils.unZipRes(
                context,
                car,
                folderPath,
                true
            )
            var needCopy = false
            for (file in File(path).listFiles()!!) {
                if (file.name.contains(".zip")) {
                    checkZipEntries(file, folderPath + File.separator + car.nameWithoutExtension)
                    Utils.unZipRes(
                        context,
                        file,
                        folderPath + File.separator + car.nameWithoutExtension,
                        flag == Constants.DOWNLOAD
                    )
                    file.delete()
                    needCopy = true
                }
                if (file.name.contains("__MACOSX"))
                    file.delete()
            }
            // Only for Install with nested archives: each file in each subfolder of the public mod
            // folder is copied into the game by Utils.copyInGame, and then the whole folder is
            // deleted.
            if (needCopy && flag == Constants.INSTALL && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val resources = File(path)
                for (folder in resources.listFiles()!!)
                    for (res in folder.listFiles()!!)
                        Utils.copyInGame(context, res.name, folder.name, resources.name)
                Utils.deleteRes(resources)
            }
        } else {
            checkZipEntries(car, destination)
            ZipArchive.unzip(car.absolutePath, destination, "")
            // Before Android 11, Install scans the extraction folder and Download scans the public
            // mod folder. All nested archives are extracted into destination.
            val unzippedFiles = if (flag == Constants.INSTALL)
                File(destination).listFiles()!!
            else
                File(path).listFiles()!!
            for (file in unzippedFiles) {
                if (file.name.contains(".zip")) {
                    checkZipEntries(file, destination)
                    ZipArchive.unzip(file.absolutePath, destination, "")
                    file.delete()
                }
                if (file.name.contains("__MACOSX"))
                    file.delete()
            }
        }
    }

    @Throws(IOException::class)
    private fun checkZipEntries(zip: File, destination: String) {
        // Both paths are canonicalized so .. segments and links resolve before the comparison.
        // With base /a/b, entry ../c gives /a/c and throws. The added separator also keeps /a/bx
        // from passing as inside /a/b.
        val base = File(destination).canonicalFile
        ZipFile(zip).use { zipFile ->
            for (entry in zipFile.entries()) {
                val target = File(base, entry.name).canonicalFile
                if (target != base && !target.path.startsWith(base.path + File.separator))
                    throw IOException("Zip entry outside of target folder: ${entry.name}")
            }
        }
    }

    override fun showIc(
        carName: String,
        earnedList: ArrayList<String>?,
        icRewarded: View,
        callback: (Boolean) -> Unit
    ) {
        // Each non-matching item seen before a match sets the icon visible and calls
        // callback(false). A match hides the icon, calls callback(true) and stops. For list [a, b]
        // and carName b, the callback gets false then true. A null or empty list leaves the icon
        // and callback untouched.
        if (earnedList != null) {
            for (item in earnedList) {
                if (item == carName) {
                    icRewarded.visibility = View.GONE
                    callback(true)
                    break
                } else {
                    icRewarded.visibility = View.VISIBLE
                    callback(false)
                }
            }
        }
    }

    override fun onDestroyView() {
        // Drops the view and disposes every subscription in cd, so no callback reaches a destroyed
        // view.
        this.view = null
        cd.clear()
    }
}
