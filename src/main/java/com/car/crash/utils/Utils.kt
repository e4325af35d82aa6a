/*
 * Helpers for a mod installer: network and country checks, launching and sharing files, and moving
 * mod archives into place. unZipRes unpacks an archive either by writing files directly (before
 * Android 11) or by inserting them into MediaStore Downloads through copyApi32, with replaceChars
 * cleaning display names and checkExisting deleting "(1)" copies afterwards. pickFolder asks the
 * user for a document tree rooted at the target app's data folder, and copyInGame then copies a
 * mod file from Downloads/car_crash_mods into that tree's files/Mods/Cars/<carName> folder.
 */
package com.car.crash.utils

import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.os.Build
import android.os.Environment
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.net.Uri
import android.telephony.TelephonyManager
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile
import com.car.crash.AppProvider
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Enumeration
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import kotlin.io.NoSuchFileException

object Utils {

    /**
     * Chunk size in bytes used by extractFile for each read and write.
     */
    private const val BUFFER_SIZE = 4096

    fun checkOperator(context: Context): Boolean{
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The network country code is compared against exact upper- and lower-case forms only, so
        // a mixed-case value such as "Ru" gives false.
        return (telephonyManager.networkCountryIso == "RU"
                || telephonyManager.networkCountryIso == "ru"
                || telephonyManager.networkCountryIso == "BY"
                || telephonyManager.networkCountryIso == "by")
    }

    fun isConnectingToInternet(context: Context): Boolean {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null activeNetworkInfo means no default network, which is reported as not connected.
        val info = connectivity.activeNetworkInfo
        return info != null && info.isConnected
    }

    fun isAppInstalled(context: Context) : Boolean{
        // Getting matching intent
        val packageManager = context.packageManager
        val intent: Intent = Intent(Intent.ACTION_VIEW)
        // The package lookup runs only if some activity can handle a bare ACTION_VIEW intent;
        // otherwise the method returns false without checking.
        val info: ResolveInfo? = packageManager.resolveActivity(intent, 0)
        var isInstalled = false
        if (info != null) {
            try {
                // getPackageInfo throws NameNotFoundException when the package is absent, leaving
                // isInstalled false.
                packageManager.getPackageInfo(Constants.PACKAGE_NAME, PackageManager.GET_ACTIVITIES)
                isInstalled = true
            } catch (e: PackageManager.NameNotFoundException) {
            }
        }
        return isInstalled
    }

    fun pickFolder(pickDirectoryLauncher: ActivityResultLauncher<Intent>) {
        try {
            val openDocumentTreeIntent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
            // The advanced-storage extras and EXTRA_INITIAL_URI are only added on API 26 and up;
            // older devices get the plain tree picker.
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                openDocumentTreeIntent.putExtra("android.provider.extra.SHOW_ADVANCED", true)
                openDocumentTreeIntent.putExtra("android.content.extra.SHOW_ADVANCED", true)

                // Builds a document URI in the external storage provider pointing at the target
                // package's Android/data folder, so the picker opens there.
                val newDocumentUri: Uri? = DocumentsContract.buildDocumentUri(
                    Constants.EXTERNAL_STORAGE_PROVIDER_AUTHORITY,
                    Constants.ANDROID_DOCID
                )
                openDocumentTreeIntent.putExtra(
                    DocumentsContract.EXTRA_INITIAL_URI,
                    newDocumentUri
                )
            }
            pickDirectoryLauncher.launch(
                openDocumentTreeIntent
            )
        } catch (e: ActivityNotFoundException) {
            // Thrown when no app can handle ACTION_OPEN_DOCUMENT_TREE; the picker then never opens
            // and the launcher gets no result.
            e.printStackTrace()
        }
    }

    fun openApp(context: Context) {
        // Null when the package is missing or has no launcher activity; nothing is started in that
        // case.
        val launchIntent: Intent? = context.packageManager.getLaunchIntentForPackage(Constants.PACKAGE_NAME)
        if (launchIntent != null) {
            context.startActivity(launchIntent)
        }
    }

    fun openShare(context: Context, path: String?) {
        // path must be non-null or a NullPointerException is thrown before any intent is built.
        val file = File(path!!)
        val uri: Uri = AppProvider.getUriForFile(context, file)
        val intent = Intent(Intent.ACTION_SEND)
        // The read grant lets the receiving app open the content URI produced by AppProvider.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.setDataAndType(uri, "file/*")
        intent.putExtra(Intent.EXTRA_STREAM, uri)

        // The chooser is only shown if some activity matches the send intent; otherwise the call
        // silently does nothing.
        if (intent.resolveActivity(context.packageManager) != null)
            context.startActivity(Intent.createChooser(intent, "Share with " + file.name))
    }


    @RequiresApi(Build.VERSION_CODES.Q)
    fun openDownloaded(context: Context, file: File) {

        val openFolder = Intent(Intent.ACTION_VIEW)
        openFolder.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        openFolder.addCategory(Intent.CATEGORY_DEFAULT)
        // The folder's document in the primary external storage, with the directory MIME type,
        // asks a file manager to show that folder: Download/car_crash_mods, or an absolute path
        // below the external storage.
        openFolder.setDataAndType(
            DocumentsContract.buildDocumentUri(
                Constants.EXTERNAL_STORAGE_PROVIDER_AUTHORITY,
                "primary:" + file.path.removePrefix(Environment.getExternalStorageDirectory().path).trimStart('/')
            ),
            DocumentsContract.Document.MIME_TYPE_DIR
        )
        ContextCompat.startActivity(context, openFolder, null)

    }

    @Throws(IOException::class)
    fun unZipRes(context: Context, zipFile: File, targetDirectory: String, isDownload: Boolean) {
        // Only the ".zip" suffix is checked; the content is validated later by ZipFile, which
        // throws on a malformed archive.
        if (!zipFile.name.endsWith(".zip")) {
            throw IOException("This is not a zip file!")
        }
        var zip: ZipFile? = null
        try {
            zip = ZipFile(zipFile)
            val entries: Enumeration<out ZipEntry> = zip.entries()
            while (entries.hasMoreElements()) {
                val entry: ZipEntry = entries.nextElement()
                // Example: archive "My Car.zip" with targetDirectory "/sdcard/x" gives
                // "/sdcard/x/MyCar"; spaces and ".zip" are stripped. On API 30+ this string is
                // used as a folder name under Downloads.
                val archiveFolderPath = targetDirectory + File.separator + zipFile.name.replace(" ", "").replace(".zip", "")
                zip.getInputStream(entry).use { `is`: InputStream ->
                    // Before Android 11 files are written directly, afterwards through MediaStore
                    when {
                        Build.VERSION.SDK_INT < Build.VERSION_CODES.R -> {
                            val targetDir = File(targetDirectory)
                            if (!targetDir.exists()) {
                                if (!targetDir.mkdirs()) {
                                    throw NoSuchFileException(file = targetDir)
                                }
                            }
                            if (entry.isDirectory) {
                                val newFile = File(archiveFolderPath)
                                if (!isDownload) {
                                    // This return skips only this entry; later entries are
                                    // still processed.
                                    return@use
                                }
                                newFile.mkdirs()
                            } else if (entry.name.contains("__MACOSX")) {
                                return@use
                            } else {
                                // Each file goes by its base name into the archive's folder, as
                                // on Android 11 and later.
                                File(archiveFolderPath).mkdirs()
                                extractFile(`is`, archiveFolderPath + File.separator + File(entry.name).name)
                            }
                        }
                        else -> {
                            val fileName = File(entry.name).name
                            // Entries whose base name contains "._" or "__MACOSX" are skipped, as
                            // with the returns above.
                            if (fileName.contains("._") || fileName.contains("_._")) return@use
                            if (fileName.contains("__MACOSX")) return@use
                            if (!entry.isDirectory) {
                                copyApi32(context, `is`, fileName, archiveFolderPath)
                            }
                            // Runs after every entry, including directories, so "(1)" copies are
                            // removed as soon as they appear.
                            checkExisting(archiveFolderPath)
                        }
                    }
                }
            }
        } finally {
            zip?.close()
        }
    }

    // Removes duplicates ("(1)" copies) from the target folder in Downloads
    private fun checkExisting(filePath: String) {
        // Example: filePath "/sdcard/x/MyCar" becomes "<public Downloads>//sdcard/x/MyCar", since
        // the argument is appended after a separator.
        val downloadsPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + File.separator + filePath
        val folder = File(downloadsPath)

        val files = folder.listFiles()
        // listFiles returns null when the path is not a readable directory; both null and empty
        // leave the folder untouched.
        if (files == null || files.isEmpty()) return

        files.forEach {
            if (it.name.contains("(1)")) {
                it.delete()
            }
        }
    }

    @Throws(IOException::class)
    private fun extractFile(inputStream: InputStream, destFilePath: String) {
        BufferedOutputStream(FileOutputStream(destFilePath)).use { bos ->
            val bytesIn = ByteArray(BUFFER_SIZE)
            var read: Int
            // read returns -1 at end of stream; each chunk writes only the bytes actually read.
            while (inputStream.read(bytesIn).also { read = it } != -1) {
                bos.write(bytesIn, 0, read)
            }
        }
        // The input stream is not closed here; unZipRes closes it through use.
    }



    @Throws(IOException::class)
    fun copyApi32(context: Context, inputStream: InputStream, fileName: String, targetDir: String) {
        // RELATIVE_PATH places the new row in Downloads/<targetDir>, so MediaStore creates that
        // folder as needed.
        val contentValues = ContentValues().apply {
            put(MediaStore.Downloads.DISPLAY_NAME, replaceChars(fileName))
            put(MediaStore.Downloads.MIME_TYPE, "file/*")
            put(MediaStore.Files.FileColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + File.separator + targetDir)
        }
        val extContentUri = MediaStore.Files.getContentUri("external")
        val resolver = context.contentResolver
        // insert returns null if the row cannot be created; the input is then left unread and
        // nothing is written.
        val uri = resolver.insert(extContentUri, contentValues)

        uri?.let {
            resolver.openOutputStream(it)?.use { os ->
                os.write(inputStream.readBytes())
                os.flush()
            }
        }
    }

    private fun replaceChars(chars: String): String {
        // Example: "my car(1).txt" loses the space, then the recursive calls strip "(" and ")",
        // giving "mycar1.txt".
        var str: String = chars
        reservedChars.forEach { ch ->
            if (str.contains(ch)) {
                str = replaceChars(chars.replace(ch, ""))
            }
            else if (ch == "!") {
                return@forEach
            }
        }
        return str
    }

    private val reservedChars: Array<String> = arrayOf(
        " ",
        "|",
        "\\",
        "?",
        "*",
        "<",
        "\"",
        ":",
        ">",
        "+",
        "/",
        "(",
        ")",
        "%",
        "№",
        ":",
        "!"
    )


    @RequiresApi(Build.VERSION_CODES.Q)
    fun copyInGame(
        context: Context,
        fileName: String,
        carName: String,
        targetDir: String
    ): Boolean {
        val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
        val contentResolver: ContentResolver = context.contentResolver
        // Uses the first storage volume; directory is null when that volume is not mounted, which
        // throws before the try block. Example: targetDir "cars", carName "bus", fileName "a.mod"
        // gives <volume>/Download/car_crash_mods/cars/bus/a.mod.
        val storage = storageManager.storageVolumes[0].directory!!.path + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + Constants.APP_NAME + File.separator + targetDir + File.separator + carName + File.separator + fileName

        val modFile = File(storage) // source file in the car_crash_mods folder

        // This tree URI is only usable if the user has granted access to that folder, for instance
        // through pickFolder.
        val fileDocumentAndroid = DocumentFile.fromTreeUri(
            context,
            DocumentsContract.buildTreeDocumentUri(
                Constants.EXTERNAL_STORAGE_PROVIDER_AUTHORITY,
                Constants.ANDROID_DOCID
            )
        )

        return try {
            val fisModifiedFile = FileInputStream(modFile)

            // Each !! throws when a folder is missing; the catch turns that into a false result.
            val androidModDir = fileDocumentAndroid!!.findFile("files")!! // files -> Mods -> Cars -> carName -> mod file
                .findFile("Mods")!!
                .findFile("Cars")!!
            val androidModDirCarName = androidModDir.findFile(carName)
            val androidModDirCarNameFile = if (androidModDirCarName != null) {
                // A new file is always created, even if one with this name already exists in the
                // car folder.
                androidModDirCarName.createFile("file/*", fileName)!!
            }
            else {
                val newAndroidModDirCarName = androidModDir.createDirectory(carName)
                newAndroidModDirCarName!!.createFile("file/*", fileName)!!
            }

            val androidModDirCarNameFileUri = androidModDirCarNameFile.uri

            // The 1024-byte loop below copies the source into the new document's stream.
            val osNewFileDoc = contentResolver.openOutputStream(androidModDirCarNameFileUri)!!

            val buffer = ByteArray(1024)
            var readCount = fisModifiedFile.read(buffer)
            while (readCount != -1) {
                osNewFileDoc.write(buffer, 0, readCount)
                readCount = fisModifiedFile.read(buffer)
            }

            // These closes are skipped if a write throws, since the catch only logs and returns
            // false.
            fisModifiedFile.close()
            osNewFileDoc.flush()
            osNewFileDoc.close()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

    }

    fun readRawRes(`in`: InputStream): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        var available: Int
        try {
            // A read error stops the loop silently; whatever was read up to then is still
            // returned.
            while (`in`.read(buffer).also { available = it } != -1) {
                byteArrayOutputStream.write(buffer, 0, available)
            }
        } catch (ignore: IOException) {
        } finally {
            try {
                byteArrayOutputStream.close()
                `in`.close()
            } catch (ignore: IOException) {
            }
        }
        // Decodes the collected bytes with the platform default charset.
        return byteArrayOutputStream.toString()
    }

    fun deleteRes(file: File): Boolean {
        if (file.exists()) {
            if (file.isDirectory) {
                val files = file.listFiles()
                if (files != null) {
                    for (resFiles in files) {
                        if (resFiles.isDirectory) {
                            deleteRes(resFiles)
                        } else if (resFiles.name.contains(".zip")) {
                            deleteRes(resFiles)
                        } else {
                            resFiles.delete()
                        }
                    }
                }
            }
            // The result reflects only the top-level delete; a directory that still has children
            // after the loop reports false.
            return file.delete()
        }
        return false
    }

}
