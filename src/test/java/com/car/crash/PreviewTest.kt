/*
 * Exercises the car preview screen's actions under Robolectric. Each test opens a preview from the
 * cars list by its position, presses one of its buttons, and where an ad offer dialog appears,
 * accepts it. It then checks the files, intents, dialogs, toasts or stored preferences that
 * result. setUp gives every test a new process and a freshly launched activity on the cars list,
 * and the private helpers all work on that shared activity field. The assertions expect position 0
 * to be Red_Bus, 1 Police Car and 2 Monster_Truck.
 */
package com.car.crash

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.car.crash.data.cars.CarsData
import com.car.crash.host.Host
import com.car.crash.host.WallpaperShadow
import com.car.crash.ui.MainActivity
import com.car.crash.ui.dialog.ProgressDialog
import com.car.crash.ui.dialog.ProgressDownloadDialog
import com.car.crash.ui.dialog.ShowAdsDialog
import com.car.crash.ui.fragments.PreviewFragment
import com.car.crash.ui.presenter.PreviewPresenter
import com.car.crash.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.net.ServerSocket
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class PreviewTest {

    private lateinit var activity: MainActivity
    /**
     * A getter, so the public Downloads folder is looked up at each use rather than once when the
     * test object is built.
     */
    private val downloads get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

    @Before
    fun setUp() {
        AppRun.newProcess()
        activity = AppRun.launchToCars()
    }

    /**
     * Clicks the list item, waits until navigation reaches the details destination, then casts the
     * current fragment; the cast throws if that destination shows some other fragment.
     */
    private fun openPreview(position: Int): PreviewFragment {
        AppRun.carItem(activity, position).performClick()
        AppRun.waitFor("the preview") { AppRun.destination(activity) == R.id.details }
        return AppRun.current(activity) as PreviewFragment
    }

    /**
     * The short idle after the click lets work the click posts run before the caller's next step.
     */
    private fun click(fragment: PreviewFragment, button: Int) {
        fragment.requireView().findViewById<View>(button).performClick()
        AppRun.idleFor(10)
    }

    /** Agrees to watch the ad in the offer dialog. */
    private fun watchAd() {
        // Relies on the offer dialog being the latest one shown; if another dialog came after it,
        // findViewById gives null and the click throws.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_watch).performClick()
        AppRun.idleFor(10)
    }

    private fun waitForAlert(): AlertDialog {
        // The lookup is repeated after the wait because the condition only tests the type and does
        // not keep the dialog.
        AppRun.waitFor("the result dialog") { ShadowDialog.getLatestDialog() is AlertDialog }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun downloadPassesTheRewardedGateAndExtractsTheNestedArchives() {
        val preview = openPreview(0)
        click(preview, R.id.btn_download)
        watchAd()
        val dialog = waitForAlert()
        assertEquals("Open", dialog.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
        val car = File(downloads, "car_crash_mods/Red_Bus")
        assertEquals("model=bus\nseats=40\n", File(car, "bus/bus.mod").readText())
        assertTrue(File(car, "bus/bus_skin.cfg").isFile)
        // The nested bus.zip must be gone once its contents are unpacked, leaving only the
        // extracted bus folder.
        assertFalse(File(car, "bus.zip").exists())

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppRun.idleFor(10)
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        // Pressing Open must view the documents URI of Download/car_crash_mods on primary storage,
        // not a file path.
        assertEquals(DocumentsContract.buildDocumentUri(Constants.EXTERNAL_STORAGE_PROVIDER_AUTHORITY, "primary:Download/car_crash_mods"), open.data)
    }

    @Test
    fun installTakesTheFolderGrantAndCopiesEveryModFileIntoTheGame() {
        val preview = openPreview(2)
        click(preview, R.id.btn_install)
        watchAd()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_done).performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.action)
        // The picker is answered with the tree for Constants.ANDROID_DOCID plus read and write
        // grants, as a user choosing that folder would.
        val tree = DocumentsContract.buildTreeDocumentUri(Constants.EXTERNAL_STORAGE_PROVIDER_AUTHORITY, Constants.ANDROID_DOCID)
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(tree)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION))
        val dialog = waitForAlert()
        assertEquals(activity.getString(R.string.installed), dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        val game = File(Host.storage(), Host.GAME_MODS)
        assertEquals("model=monster\n", File(game, "monster/monster.mod").readText())
        assertEquals("wheels=big\n", File(game, "wheels/wheels.mod").readText())
        // Installing copies straight into the game folder, so no Monster_Truck folder may be left
        // under Downloads.
        assertFalse(File(downloads, "car_crash_mods/Monster_Truck").exists())
    }

    @Test
    fun shareStartsTheChooserWithAContentUriOfTheDownloadedArchive() {
        val pm = shadowOf(activity.packageManager)
        val target = ComponentName("com.example.messenger", "com.example.messenger.Share")
        pm.addActivityIfNotPresent(target)
        pm.addIntentFilterForActivity(target, IntentFilter(Intent.ACTION_SEND).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataType("file/*")
        })
        val preview = openPreview(1)
        click(preview, R.id.btn_share)
        watchAd()
        AppRun.waitFor("the chooser") { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals("com.car.crash.provider", uri.authority)
        // Reading through the content resolver proves that the URI's authority resolves to a real
        // archive. The bytes go to lists because assertEquals on two arrays compares references,
        // not contents.
        val bytes = activity.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        assertEquals(File(Host.CONTENT_ROOT.toFile(), "content/mods/police_car.zip").readBytes().toList(), bytes.toList())
    }

    @Test
    fun wallpaperIsSetFromTheFirstImage() {
        val preview = openPreview(0)
        click(preview, R.id.btn_wall)
        watchAd()
        AppRun.waitFor("the toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("New wallpaper is set on your home screen", ShadowToast.getTextOfLatestToast())
        assertEquals(640, WallpaperShadow.getWallpaper().width)
        // The chosen image must also be kept in the app's files under cars_mods, named after the
        // car.
        assertTrue(File(activity.filesDir, "cars_mods/Red_Bus.png").isFile)
    }

    @Test
    fun anEarnedRewardIsKeptAndTheNextVisitSkipsTheAd() {
        var preview = openPreview(1)
        // Setting the flag and calling saveReward directly stands in for finishing the ad, so no
        // ad flow runs here.
        preview.flag = "Download"
        preview.saveReward()
        assertEquals(View.GONE, preview.requireView().findViewById<View>(R.id.ic_reward_download).visibility)
        val stored = AppProvider.getPreferenceManager(activity)!!.getList(Constants.KEY_DOWNLOAD)
        assertEquals(listOf("Police Car"), stored)

        // Going back and reopening shows that the reward is read back from preferences: the
        // download icon stays hidden while the install icon, never earned, stays visible.
        activity.onBackPressedDispatcher.onBackPressed()
        AppRun.idleFor(100)
        preview = openPreview(1)
        val view = preview.requireView()
        assertEquals(View.GONE, view.findViewById<View>(R.id.ic_reward_download).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.ic_reward_install).visibility)
        // Counting offer dialogs before and after the download proves that it started without a
        // new offer dialog.
        val offers = ShadowDialog.getShownDialogs().count { it is ShowAdsDialog }
        click(preview, R.id.btn_download)
        waitForAlert()
        assertEquals(offers, ShadowDialog.getShownDialogs().count { it is ShowAdsDialog })
        assertTrue(File(downloads, "car_crash_mods/Police_Car/police/police.mod").isFile)

        // An earned install still asks for the game folder before installing.
        preview.flag = "Install"
        preview.saveReward()
        click(preview, R.id.btn_install)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_done).performClick()
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }

    /**
     * getShownDialogs still lists dialogs after they are dismissed, so isShowing is what tells a
     * hidden progress dialog from a visible one.
     */
    private fun progressShown(type: Class<*>) = ShadowDialog.getShownDialogs().any { type.isInstance(it) && it.isShowing }

    @Test
    fun aMissingImageOrABrokenArchiveEndsTheActionWithItsProgressHidden() {
        // Waiting for three stored rows lets the first load finish before the rows are replaced by
        // a single car whose image and archive URLs the test expects to fail.
        AppRun.waitFor("the stored rows") { AppRun.storedCars().size == 3 }
        AppRun.newProcess()
        val content = "https://downloads.example/content/images/"
        AppRun.carsDao().deleteCarsData().andThen(AppRun.carsDao().insertCarsData(CarsData(content + "lost.png", "Lost Car", "its files are gone",
            listOf(content + "lost_1.png", content + "lost_2.png"), content + "red_bus.png")))
            .subscribeOn(Schedulers.io()).blockingAwait()
        // While the activity launches, the proxy port points at a port that was closed as soon as
        // it was picked, so requests made then fail. The old value is put back afterwards; this
        // needs the property set beforehand, since setProperty rejects null.
        val proxyPort = System.getProperty("https.proxyPort")
        System.setProperty("https.proxyPort", ServerSocket(0).use { it.localPort }.toString())
        activity = AppRun.launchToCars()
        System.setProperty("https.proxyPort", proxyPort)
        val preview = openPreview(0)

        click(preview, R.id.btn_wall)
        watchAd()
        AppRun.waitFor("the failed wallpaper") { !progressShown(ProgressDialog::class.java) }
        AppRun.idleFor(100)
        // A failed wallpaper must hide its progress and show no success toast.
        assertEquals(null, ShadowToast.getTextOfLatestToast())

        click(preview, R.id.btn_download)
        watchAd()
        // Waiting for the download dialog to appear first keeps the next wait from passing before
        // it is ever shown.
        AppRun.waitFor("the download") { ShadowDialog.getShownDialogs().any { it is ProgressDownloadDialog } }
        AppRun.waitFor("the failed extraction") { !progressShown(ProgressDownloadDialog::class.java) }
        assertFalse(File(downloads, "car_crash_mods/Lost_Car").exists())
    }

    @Test
    fun anArchiveEntryLeavingItsFolderIsRefused() {
        val zip = File(RuntimeEnvironment.getApplication().cacheDir, "evil.zip")
        ZipOutputStream(zip.outputStream()).use {
            // The entry name climbs out of the target folder, so writing it as given would create
            // cacheDir/outside.txt.
            it.putNextEntry(ZipEntry("../outside.txt"))
            it.write("x".toByteArray())
            it.closeEntry()
        }
        val target = File(RuntimeEnvironment.getApplication().cacheDir, "mods").path
        val preview = openPreview(0)
        click(preview, R.id.btn_download)
        // The preview's progress is shown by hand so that the refusal has a progress dialog to
        // hide.
        preview.showDownloadProgress(true, 100)
        (preview.presenter as PreviewPresenter).unZipCar(activity, "Download", zip, target)
        AppRun.waitFor("the refusal") { !progressShown(ProgressDownloadDialog::class.java) }
        assertFalse(File(RuntimeEnvironment.getApplication().cacheDir, "outside.txt").exists())
    }
}
