/*
 * Application subclass that installs MultiDex before the base context attaches and keeps a static
 * reference to itself. In onCreate it silences undeliverable RxJava errors and builds the
 * repository and preference managers. The ad consent manager is created only when
 * Utils.checkOperator returns false; otherwise it stays null.
 */
package com.car.crash

import android.content.Context
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.car.crash.data.RepositoryManager
import com.car.crash.utils.Utils
import com.car.crash.utils.ads.adsGoogle.AdsConsentManager
import com.car.crash.utils.preference.PreferenceManager
import io.reactivex.rxjava3.plugins.RxJavaPlugins

class App : MultiDexApplication() {

  override fun attachBaseContext(base: Context) {
    MultiDex.install(this)
    super.attachBaseContext(base)
  }

  override fun onCreate() {
    super.onCreate()

    // Until this runs, getInstance returns null.
    init(this)

    // Swallow otherwise undeliverable RxJava errors
    RxJavaPlugins.setErrorHandler { e: Throwable? -> }

    repositoryManager = RepositoryManager(this)
    preferenceManager = PreferenceManager(this)
    if (!Utils.checkOperator(this)) {
      adsConsentManager = AdsConsentManager.getInstance(this)
    }
  }

  var repositoryManager: RepositoryManager? = null
    private set
  var preferenceManager: PreferenceManager? = null
    private set
  var adsConsentManager: AdsConsentManager? = null
    private set

  companion object {
    private var instance: App? = null

    private fun init(app: App) {
      instance = app
    }

    fun getInstance(): App? {
      return instance
    }
  }
}
