/*
 * Hosts the navigation graph and acts as the MainListener that fragments call for billing,
 * preferences and ads. onCreate builds the view, toolbar and NavController, then picks one ad
 * network: Yandex when Utils.checkOperator matches, otherwise Google once the consent flow
 * finishes. Two flags record that choice and gate every prepare and show call, so ad requests do
 * nothing until an init method runs.
 */
package com.car.crash.ui

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.car.crash.AppProvider
import com.car.crash.R
import com.car.crash.data.cars.UtilsData
import com.car.crash.databinding.ActivityMainBinding
import com.car.crash.ui.contract.MainListener
import com.car.crash.ui.dialog.ProgressDialog
import com.car.crash.utils.Utils
import com.car.crash.utils.ads.adsGoogle.AdsConsentManager
import com.car.crash.utils.ads.adsGoogle.AdsUtils
import com.car.crash.utils.ads.adsGoogle.InterstitialManager
import com.car.crash.utils.ads.adsGoogle.RewardInterstitialManager
import com.car.crash.utils.ads.adsGoogle.RewardedManager
import com.car.crash.utils.ads.adsListeners.RewardedListener
import com.car.crash.utils.ads.adsYandex.YanAds
import com.car.crash.utils.ads.adsYandex.YanInterstitialAds
import com.car.crash.utils.ads.adsYandex.YanRewardedAds
import com.car.crash.utils.billing.BillingManager
import com.car.crash.utils.preference.PreferenceManager

class MainActivity : AppCompatActivity(),
    MainListener {

    private var binding: ActivityMainBinding? = null
    private var billingManager: BillingManager? = null
    private var rewardedManager: RewardedManager? = null
    private var interstitialManager: InterstitialManager? = null
    private var rewardInterstitialManager: RewardInterstitialManager? = null
    private var fragmentManager: FragmentManager? = null
    private var progress: ProgressDialog? = null
    private var preferenceManager: PreferenceManager? = null
    private var yanRewardedAds: YanRewardedAds? = null
    private var yanInterstitial: YanInterstitialAds? = null
    private lateinit var navController: NavController
    private var adsConsentManager: AdsConsentManager? = null
    /**
     * Exactly one of these is set true, by initGoogleAds or initYandexAds; both stay false before
     * that, including while Google consent is still pending.
     */
    private var isYandexAds = false
    private var isGoogleAds = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        // The toolbar must be the support action bar before setupActionBarWithNavController below,
        // which drives its title and up button.
        setSupportActionBar(binding!!.toolbar)

        fragmentManager = supportFragmentManager
        progress = ProgressDialog(this)
        preferenceManager = AppProvider.getPreferenceManager(this)
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        NavigationUI.setupActionBarWithNavController(this, navController)


        initializeAds()
    }

    private fun initializeAds() {
        // Returning here sets up no ad network, so both flags stay false and every ad call becomes
        // a no-op.
        if (isPurchased()) return

        // Yandex ads are used for the operators matched by checkOperator, Google ads otherwise
        val checkIsoCode = Utils.checkOperator(this)
        if (checkIsoCode) {
            initYandexAds()
        } else {
            adsConsentManager = AppProvider.getAdsConsentManager(this)
            // Consent info is fetched first, and the consent form is gathered only when privacy
            // options are required; in both branches initGoogleAds runs inside the callback, so
            // Google ads start asynchronously.
            adsConsentManager!!.requestInfoUpdate(this) {
                if (adsConsentManager!!.isPrivacyOptionsRequired()) {
                    adsConsentManager!!.gatherConsent(this) {
                        initGoogleAds()
                    }
                } else {
                    initGoogleAds()
                }
            }
        }
    }

    private fun initGoogleAds() {
        // The flags are set before prepareRewarded below, which loads nothing unless isGoogleAds
        // is already true.
        isGoogleAds = true
        isYandexAds = false
        AdsUtils.initMobileAds(this)
        // Billing is created only on the Google path, so subscribe and isPurchased can use it only
        // after this runs.
        billingManager = BillingManager(this)

        rewardedManager = RewardedManager()
        interstitialManager = InterstitialManager(this)
        rewardInterstitialManager = RewardInterstitialManager(this)

        interstitialManager!!.preLoad()
        prepareRewarded()
    }

    private fun initYandexAds() {
        isYandexAds = true
        isGoogleAds = false
        YanAds.initializeAds(this)
        yanRewardedAds = YanRewardedAds()
        yanInterstitial = YanInterstitialAds(this)
        // Only the interstitial is preloaded; Yandex rewarded ads are loaded on demand by
        // prepareAndShow.
        yanInterstitial!!.preLoad()
    }

    override fun onSupportNavigateUp(): Boolean =
        navController.navigateUp()

    override fun subscribe(listener: BillingManager.SubscribeListener) {
        // Both internet and the Google path are required; on the Yandex path the same toast
        // appears, because no BillingManager exists there.
        if (Utils.isConnectingToInternet(this) && isGoogleAds) {
            billingManager?.subscribe("com.subscarmodcrash", listener)
        } else
            Toast.makeText(
                this,
                "Please enable internet connection and try again.",
                Toast.LENGTH_SHORT
            ).show()
    }

    /**
     * Returns false whenever billingManager is null, which is the case before initGoogleAds and
     * always on the Yandex path.
     */
    override fun isPurchased(): Boolean = billingManager?.isPurchased() ?: false

    override fun setAppOpenPurchase(purchased: Boolean) {}

    /**
     * The preference methods dereference preferenceManager with !!, so they throw if called before
     * onCreate assigns it.
     */
    override fun getPreferenceCount(): Int = preferenceManager!!.getCount()

    override fun setPreferenceCount(count: Int) {
        preferenceManager!!.setCount(count)
    }

    override fun setPreferenceStringList(list: ArrayList<String>?, key: String) {
        preferenceManager!!.setList(list, key)
    }

    override fun getPreferenceStringList(key: String): ArrayList<String> =
        preferenceManager!!.getList(key)

    override fun getPreferenceUtils(): UtilsData = preferenceManager!!.getUtils()!!

    override fun setPreferenceUtils(data: UtilsData) {
        preferenceManager!!.setUtils(data)
    }

    override fun prepareRewarded() {
        if (!isPurchased() && isGoogleAds) {
            rewardedManager?.prepare(this)
        }
    }

    override fun showRewarded(listener: RewardedListener) {
        if (Utils.isConnectingToInternet(this)) {
            showProgress(true)
            if (!isPurchased() && isGoogleAds) {
                rewardedManager!!.show(this, listener)
            }
            // The two branches never both run, because initGoogleAds and initYandexAds each clear
            // the other flag; with neither, the listener gets onError at once.
            else if (yanRewardedAds != null && isYandexAds) {
                yanRewardedAds?.prepareAndShow(this, listener)
            } else {
                listener.onError()
            }
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun showInterstitial(callback: () -> Unit) {
        if (!isPurchased() && isGoogleAds) {
            // The Google interstitial is preloaded again before every show. callback is run
            // through a manager, or here at once when neither branch applies.
            interstitialManager!!.preLoad()
            interstitialManager!!.show(callback)
        } else if (yanInterstitial != null && isYandexAds) {
            yanInterstitial?.show(callback)
        } else {
            callback()
        }
    }

    override fun showRewardedInterstitial(listener: RewardedListener) {
        if (Utils.isConnectingToInternet(this)) {
            // Unlike showRewarded, this shows progress only inside a branch that actually starts
            // an ad.
            if (!isPurchased() && isGoogleAds) {
                showProgress(true)
                rewardInterstitialManager!!.show(listener)
            }
            else if (yanRewardedAds != null && isYandexAds) {
                showProgress(true)
                yanRewardedAds?.prepareAndShow(this, listener)
            } else {
                listener.onError()
            }
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Forwarded only to the Google manager, so it is a no-op on the Yandex path or before
     * initGoogleAds.
     */
    override fun setClosedRewardedInterstitial(isClosed: Boolean) {
        rewardInterstitialManager?.setClosed(isClosed)
    }

    var addList = false

    override fun showProgress(show: Boolean) {
        if (show)
            progress!!.show()
        else
            progress!!.dismiss()
    }

    override fun showAppOpen() {}

    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onDestroy() {
        // Billing is released before super.onDestroy. binding is cleared afterwards, so any later
        // access through binding!! would throw.
        billingManager?.destroy()
        super.onDestroy()
        binding = null
    }
}
