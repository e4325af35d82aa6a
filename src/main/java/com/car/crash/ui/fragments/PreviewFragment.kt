/*
 * Shows one car's preview as a paged image gallery with install, download, share and wallpaper
 * buttons. The work is handed to a PreviewContract.Presenter, which reports back through the View
 * callbacks such as openDownload, setWall and openShare. A click stores its action in flag and its
 * prompt in watchText, then checkConnectionPermissions runs setAction either at once or after a
 * storage permission request. Install and Download pass through a rewarded-ad gate unless this
 * car's reward was already earned; every other flag takes the share path. Earned rewards are lists
 * of car titles kept in MainListener preferences, so the gate stays open on later visits.
 */
package com.car.crash.ui.fragments

import android.Manifest
import android.app.Activity
import android.app.WallpaperManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.DocumentsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.car.crash.AppProvider
import com.car.crash.R
import com.car.crash.data.cars.CarsData
import com.car.crash.databinding.FragmentPreviewBinding
import com.car.crash.ui.adapters.PreviewPagerAdapter
import com.car.crash.ui.contract.MainListener
import com.car.crash.ui.contract.fragments.PreviewContract
import com.car.crash.ui.dialog.PermissionDialog
import com.car.crash.ui.dialog.ProgressDownloadDialog
import com.car.crash.ui.dialog.ShowAdsDialog
import com.car.crash.ui.presenter.PreviewPresenter
import com.car.crash.utils.Constants
import com.car.crash.utils.Utils
import com.car.crash.utils.ads.BannerLoader
import com.car.crash.utils.ads.adsListeners.RewardedListener
import java.io.File
import java.io.IOException

class PreviewFragment : Fragment(), PreviewContract.View {
    /**
     * Filled from the "car_data" argument in getCar; setView, setRewardIc and every action
     * dereference it, so getCar must run before them.
     */
    var carsData: CarsData? = null
    /**
     * Exists only between onViewCreated, which builds it, and onDestroyView, which clears it.
     */
    var presenter: PreviewContract.Presenter? = null
    /**
     * Last clicked action: "Install", "Download", "Share" or "Wall". setAction, btnAction and
     * saveReward branch on it, and the presenter receives it unchanged.
     */
    var flag: String? = null
    /**
     * View binding, valid from onCreateView until onDestroyView sets it to null.
     */
    private var binding: FragmentPreviewBinding? = null
    /**
     * Recreated on every button click in checkConnectionPermissions, so showDownloadProgress
     * depends on a click having happened first.
     */
    private var downloadProgress: ProgressDownloadDialog? = null
    private lateinit var permissionDialog: PermissionDialog
    /**
     * Titles of cars whose install reward was earned; loaded in setRewardIc, appended and written
     * back in saveReward.
     */
    private var rewardsInst: ArrayList<String>? = null
    private var rewardsDown: ArrayList<String>? = null
    /**
     * Fixed document tree that checkAccess compares against persisted grants; on Android R and
     * later, installAction proceeds only with a read grant on exactly this URI.
     */
    private lateinit var treeUri: Uri
    private var res: Resources? = null

    /**
     * Both launchers are registered in onViewCreated, before any click can launch them, as
     * registerForActivityResult requires registration before the fragment starts.
     */
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private lateinit var pickDirectoryLauncher: ActivityResultLauncher<Intent>

    private var isDownloaded = false
    /**
     * List position from the "position" argument; it is handed back on navigation so the cars list
     * can return to it.
     */
    private var pos = 0
    private var watchText: String? = null
    /**
     * When true, the matching button skips the ad. It is set from stored rewards, from a purchase,
     * or after a successful rewarded ad.
     */
    private var isEarnedInstall: Boolean = false
    private var isEarnedDownload: Boolean = false

    /**
     * Host activity, kept only if it implements MainListener and cleared in onDetach; most steps
     * dereference it with !!.
     */
    private var mainListener: MainListener? = null
    private var showAdsDialog: ShowAdsDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainListener) {
            mainListener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPreviewBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = PreviewPresenter(this, AppProvider.getRepositoryManager(requireContext())!!.getCarsRepository())
        showAdsDialog = ShowAdsDialog(requireContext())
        treeUri = DocumentsContract.buildTreeDocumentUri(
            Constants.EXTERNAL_STORAGE_PROVIDER_AUTHORITY, Constants.ANDROID_DOCID
        )
        pos = requireArguments().getInt(Constants.POSITION)
        res = requireContext().resources

        // Order matters: the launchers are registered first, and getCar must precede setView and
        // setRewardIc because both read carsData.
        setPermissionLauncher()
        getCar()
        setView()
        setListeners()
        setRewardIc()
        onBackPressed()
        initAds()
    }

    /**
     * Purchased users get no banner. Otherwise Utils.checkOperator picks the Yandex or the AdMob
     * banner, and only the AdMob branch asks the host to preload a rewarded ad.
     */
    private fun initAds() {
        if (mainListener!!.isPurchased()) {
            return
        } else {
            val bannerLoader = BannerLoader()
            if (Utils.checkOperator(requireContext())) {
                bannerLoader.showYanBanner(requireActivity(), binding!!.yandexBanner)
            } else {
                bannerLoader.showAdmobBanner(requireActivity(), binding!!.googleBanner)
                mainListener!!.prepareRewarded()
            }
        }
    }

    /**
     * Reads the parcelable car and fills the title and description views.
     */
    private fun getCar() {
        if (arguments != null) {
            carsData = requireArguments().getParcelable("car_data")
            binding!!.carTitle.text = carsData!!.title
            binding!!.textDescription.text = carsData!!.description
            isDownloaded = false
        }
    }

    /**
     * The pager shows the edges of neighbouring pages by padding 60 px on each side with
     * clipToPadding off and leaving 35 px between pages; the dots indicator follows the pager.
     */
    private fun setView() {
        permissionDialog = PermissionDialog(requireContext())
        val pagerAdapter = PreviewPagerAdapter(requireContext(), carsData!!.images)
        binding!!.viewPager.adapter = pagerAdapter
        binding!!.viewPager.setClipToPadding(false)
        binding!!.viewPager.setPadding(60, 0, 60, 0)
        binding!!.viewPager.setPageMargin(35)
        binding!!.pageDots.attachTo(binding!!.viewPager)
    }

    private fun setListeners() {
        binding!!.btnBackPreview.setOnClickListener {
            navigateToCars()
        }
        binding!!.btnInstall.setOnClickListener {
            flag = Constants.INSTALL
            watchText = res!!.getString(R.string.watch_to_install)
            checkConnectionPermissions()
        }
        binding!!.btnDownload.setOnClickListener {
            flag = Constants.DOWNLOAD
            watchText = res!!.getString(R.string.watch_to_download)
            checkConnectionPermissions()
        }
        binding!!.btnShare.setOnClickListener {
            flag = Constants.SHARE
            watchText = res!!.getString(R.string.watch_to_share)
            checkConnectionPermissions()
        }
        binding!!.btnWall.setOnClickListener {
            flag = Constants.WALL
            watchText = res!!.getString(R.string.watch_to_setWall)
            checkConnectionPermissions()
        }
    }

    /**
     * On Android R and later no runtime storage permission is requested and setAction runs at
     * once; on older versions setAction waits for the permission callback.
     */
    private fun checkConnectionPermissions() {
        downloadProgress = ProgressDownloadDialog(requireContext())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            setAction()
        } else {
            permissionLauncher!!.launch(
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            )
        }
    }

    private fun setPermissionLauncher() {
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            if (result.containsValue(true)) {
                setAction()
            }
        }
        // Folder picker result: persists read and write access on the chosen tree, then continues
        // only if the persisted grants now include treeUri, so choosing any other folder ends the
        // flow without a message.
        pickDirectoryLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                val uri: Uri? = result.data!!.data
                if (uri != null) {
                    val contentResolver: ContentResolver = requireContext().contentResolver
                    contentResolver.takePersistableUriPermission(
                        uri, (Intent.FLAG_GRANT_READ_URI_PERMISSION
                                or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    )
                    if (checkAccess()) {
                        resourceAction()
                    }
                }
            }
        }
    }

    /**
     * Scans the persisted URI grants for one equal to treeUri that allows reading; the write flag
     * is not examined.
     */
    private fun checkAccess(): Boolean {
        val contentResolver: ContentResolver = requireContext().contentResolver
        val persistedUriPermissions = contentResolver.persistedUriPermissions
        for (persistedUri in persistedUriPermissions) {
            val uri = persistedUri.uri
            if (uri == treeUri && persistedUri.isReadPermission) {
                return true
            }
        }
        return false
    }

    /**
     * A null flag does nothing. "Install" and "Download" go through setCarAction with their own
     * earned flag, while "Share" and "Wall" both fall through to setShareAction.
     */
    private fun setAction() {
        if (flag != null) {
            if (flag == Constants.INSTALL) {
                setCarAction(isEarnedInstall)
            } else if (flag == Constants.DOWNLOAD) {
                setCarAction(isEarnedDownload)
            } else {
                setShareAction()
            }
        }
    }

    /**
     * Earned actions go on at once through btnAction. Otherwise the ad dialog shows watchText, and
     * agreeing starts a rewarded ad. Success saves the reward before continuing; an error still
     * continues through btnAction but saves nothing, so the dialog appears again on the next
     * click.
     */
    private fun setCarAction(isEarned: Boolean) {
        if (isEarned) {
            btnAction()
        } else {
            showAdsDialog!!.show(watchText)
            showAdsDialog!!.watchAds {
                mainListener!!.showRewarded(object : RewardedListener {
                    override fun onSuccess() {
                        showProgress(false)
                        saveReward()
                        btnAction()
                    }

                    override fun onError() {
                        showProgress(false)
                        btnAction()
                    }
                })
            }
        }
    }

    /**
     * Download goes straight to the presenter, while Install first passes the checks in
     * installAction.
     */
    fun btnAction() {
        if (flag == Constants.DOWNLOAD) {
            resourceAction()
        } else if (flag == Constants.INSTALL) {
            installAction()
        }
    }

    /**
     * Share and wallpaper are gated only by purchase, not by stored rewards; the presenter is
     * called whether the rewarded interstitial succeeds or fails.
     */
    private fun setShareAction() {
        if (mainListener!!.isPurchased()) {
            presenter!!.carAction(requireContext(), carsData!!, flag!!)
        } else {
            showAdsDialog!!.show(watchText)
            showAdsDialog!!.watchAds {
                mainListener!!.showRewardedInterstitial(object : RewardedListener {
                    override fun onSuccess() {
                        showProgress(false)
                        presenter!!.carAction(requireContext(), carsData!!, flag!!)
                    }

                    override fun onError() {
                        showProgress(false)
                        presenter!!.carAction(requireContext(), carsData!!, flag!!)
                    }
                })
            }
        }
    }

    /**
     * On R and later, a missing grant on treeUri opens the permission dialog and then the folder
     * picker, whose result re-enters resourceAction through pickDirectoryLauncher. Older versions
     * only check that the target app is installed.
     */
    private fun installAction() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (checkAccess()) {
                resourceAction()
            } else {
                permissionDialog.launchPermission { Utils.pickFolder(pickDirectoryLauncher) }
            }
        } else {
            if (Utils.isAppInstalled(requireContext())) {
                resourceAction()
            } else {
                Toast.makeText(
                    context, "App not found, Please install application", Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Hides the host progress indicator, then passes the current flag to the presenter.
     */
    private fun resourceAction() {
        showProgress(false)
        presenter!!.carAction(requireContext(), carsData!!, flag!!)
    }

    /**
     * On R and later the app is not launched; a dialog shows the installed message instead.
     */
    override fun openApp() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle("cars_mods")
            builder.setMessage(requireContext().getString(R.string.installed))
            builder.setNegativeButton("OK", null)
            builder.setCancelable(true)
            builder.show()
        } else {
            if (Utils.isAppInstalled(requireContext())) {
                Utils.openApp(requireContext())
            } else {
                Toast.makeText(
                    requireContext(), "App not found, Please install application", Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun openShare(path: String) {
        Utils.openShare(requireContext(), path)
    }

    /**
     * The message shows the path shortened by dialogPath. Open rescans
     * Constants.PACKAGE_DOWNLOAD_PATH so the media index sees the file before it is opened.
     */
    override fun openDownload(file: File) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("cars_mods")
        builder.setMessage(dialogPath(file.absolutePath))
        builder.setPositiveButton("Open") { dialog, _ ->
            MediaScannerConnection.scanFile(
                requireContext(),
                arrayOf(Constants.PACKAGE_DOWNLOAD_PATH),
                null, null
            )
            Utils.openDownloaded(requireContext(), file)
        }
        builder.setNegativeButton("Cancel", null)
        builder.setCancelable(true)
        builder.show()
    }

    /**
     * Called by the presenter with an image path; the toast is shown only once the wallpaper is
     * applied.
     */
    override fun setWall(path: String) {
        if (setWallPaper(path)) Toast.makeText(
            requireContext(),
            "New wallpaper is set on your home screen",
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * An IOException from setBitmap is printed and a file that decodes to no bitmap is skipped;
     * both return false. The progress indicator is hidden whether or not the wallpaper changed.
     */
    private fun setWallPaper(path: String): Boolean {
        val bitmap = BitmapFactory.decodeFile(path)
        val wpm = WallpaperManager.getInstance(requireContext())
        var isSet = bitmap != null
        try {
            if (isSet) wpm.setBitmap(bitmap)
        } catch (e: IOException) {
            e.printStackTrace()
            isSet = false
        }
        showProgress(false)
        return isSet
    }

    /**
     * Purchased users have both actions marked as earned. For everyone else, the presenter checks
     * this car's title against each stored list, sets the reward icon, and reports through the
     * lambdas that set the earned flags.
     */
    private fun setRewardIc() {
        rewardsInst = mainListener!!.getPreferenceStringList(Constants.KEY_INSTALL)
        rewardsDown = mainListener!!.getPreferenceStringList(Constants.KEY_DOWNLOAD)
        if (!showRewardIc()) {
            presenter!!.showIc(
                carsData!!.title, rewardsInst, binding!!.icRewardInstall
            ) { isEarnedInstall = it }

            presenter!!.showIc(
                carsData!!.title, rewardsDown, binding!!.icRewardDownload
            ) { isEarnedDownload = it }

            showTextWatch()
        } else {
            isEarnedDownload = true
            isEarnedInstall = true
        }
    }

    /**
     * Appends this car's title to the list matching flag and writes it back under the same key
     * setRewardIc reads. It then hides that reward icon and marks the action earned, so later
     * clicks skip the ad.
     */
    fun saveReward() {
        if (flag == Constants.INSTALL) {
            rewardsInst!!.add(carsData!!.title)
            if (rewardsInst != null && !rewardsInst!!.isEmpty()) {
                mainListener!!.setPreferenceStringList(rewardsInst, Constants.KEY_INSTALL)
                binding!!.icRewardInstall.visibility = View.GONE
                isEarnedInstall = true
            }
        } else if (flag == Constants.DOWNLOAD) {
            rewardsDown!!.add(carsData!!.title)
            if (rewardsDown != null && !rewardsDown!!.isEmpty()) {
                mainListener!!.setPreferenceStringList(rewardsDown, Constants.KEY_DOWNLOAD)
                binding!!.icRewardDownload.visibility = View.GONE
                isEarnedDownload = true
            }
        }
        showTextWatch()
    }

    /**
     * Null-safe, so calls arriving after onDetach are ignored.
     */
    override fun showProgress(show: Boolean) {
        mainListener?.showProgress(show)
    }

    /**
     * The Long progress is narrowed with toInt before it is passed to the dialog; hiding
     * the dialog also sets isDownloaded.
     */
    override fun showDownloadProgress(show: Boolean, progress: Long) {
        if (show) {
            downloadProgress!!.show()
            downloadProgress!!.setProgress(progress.toInt())
        } else {
            downloadProgress!!.dismiss()
            isDownloaded = true
        }
    }

    /**
     * For purchased users, hides both icons, marks both actions earned and returns true. Otherwise
     * it shows both icons and returns false, leaving the earned flags to the presenter.
     */
    private fun showRewardIc(): Boolean {
        return if (mainListener!!.isPurchased()) {
            binding!!.icRewardInstall.visibility = View.GONE
            binding!!.icRewardDownload.visibility = View.GONE
            isEarnedDownload = true
            isEarnedInstall = true
            showTextWatch()
            true
        } else {
            binding!!.icRewardInstall.visibility = View.VISIBLE
            binding!!.icRewardDownload.visibility = View.VISIBLE
            showTextWatch()
            false
        }
    }

    /**
     * Android Q and earlier shows the install button. Later versions hide it, narrow the button
     * row's padding and treat install as already earned.
     */
    private fun showButtons(): Boolean { // show or hide watch install btn
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            binding!!.btnInstall.visibility = View.VISIBLE
            return true
        } else {
            binding!!.btnInstall.visibility = View.GONE
            binding!!.btnsLayout.setPadding(40, 0, 40, 0)
            isEarnedInstall = true
            return false
        }
    }

    /**
     * The hint stays visible while either reward is unearned; for example, download earned but
     * install not keeps it shown.
     */
    private fun showTextWatch() {
        if (isEarnedDownload && isEarnedInstall) {
            binding!!.textShow.visibility = View.GONE
        } else {
            binding!!.textShow.visibility = View.VISIBLE
        }
    }

    /**
     * Used by both the back button and system back; it returns to the list with the saved position
     * and isFromSplash set to false.
     */
    private fun navigateToCars() {
        val bundle = bundleOf(Constants.POSITION to pos, "isFromSplash" to false)
        findNavController().navigate(R.id.action_details_to_main, bundle)
    }

    /**
     * Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
     */
    private fun onBackPressed() {
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateToCars()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    /**
     * Shortens the shown path only: "/storage/emulated/0/Download/a.zip" becomes
     * "/storage/Download/a.zip", and paths without that prefix are unchanged.
     */
    private fun dialogPath(rawPath: String): String {
        return rawPath.replace("/storage/emulated/0/", "/storage/")
    }

    /**
     * The presenter is told first, then the binding and presenter are dropped so nothing keeps the
     * destroyed views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter!!.onDestroyView()
        binding = null
        presenter = null
    }

    override fun onDetach() {
        super.onDetach()
        mainListener = null
    }
}
