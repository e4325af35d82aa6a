/*
 * Shows an animated splash, then after a fixed delay navigates to either a trial screen or the
 * cars screen. The launch count is read from MainListener when the view is created. startNext
 * increments it, and only a first launch without a purchase leads to the trial and saves the new
 * count. The delayed run is cancelled if the view detaches first, so it cannot navigate after
 * detach.
 */
package com.car.crash.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.car.crash.AppProvider
import com.car.crash.R
import com.car.crash.databinding.FragmentSplashBinding
import com.car.crash.ui.contract.MainListener
import com.car.crash.ui.contract.fragments.SplashContract
import com.car.crash.ui.presenter.SplashPresenter
import com.car.crash.utils.Constants

class SplashFragment : Fragment(),
    SplashContract.View {

    private var presenter: SplashContract.Presenter? = null
    private var mainListener: MainListener? = null
    private var totalCount = 0
    private var binding: FragmentSplashBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainListener) {
            mainListener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSplashBinding.inflate(inflater, container, false)

        return binding!!.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val repositoryManager = AppProvider.getRepositoryManager(requireContext())
        presenter = SplashPresenter(this, repositoryManager!!.getCarsRepository())
        startAnim()
        // Throws when the host does not implement MainListener, since mainListener then stays
        // null.
        totalCount = mainListener!!.getPreferenceCount()
        val runnable = Runnable {
            startNext()
        }
        // Navigation fires 200 ms before the 3600 ms progress animation reaches 100 percent.
        view.postDelayed(runnable, 3400)
        // Drop the pending navigation if the view goes away first
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {

            }

            override fun onViewDetachedFromWindow(v: View) {
                view.removeOnAttachStateChangeListener(this)
                view.removeCallbacks(runnable)
            }
        })

    }

    private fun startAnim() {
        val fadeIn = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_splash)
        binding!!.appTitle.startAnimation(fadeIn)
        // The bar animates to 100 percent over 3600 ms, with its percentage text shown.
        binding!!.progressBar.animationLength = 3600
        binding!!.progressBar.setProgressPercentage(100.0, true)
        binding!!.progressBar.showProgressText(true)
    }

    private fun startNext() {
        val bundle = Bundle().apply {
            putBoolean("isFromSplash", true)
            putInt(Constants.POSITION, 0)
        }
        if (mainListener!!.isPurchased()) {
            findNavController().navigate(R.id.action_splash_to_cars, bundle)
        } else {
            when {
                // Trace: a stored 0 becomes 1, is saved and opens the trial; a stored 1 becomes 2,
                // is not saved and opens cars, so the stored value stays at 1.
                ++totalCount <= 1 -> {
                    mainListener!!.setPreferenceCount(totalCount)
                    findNavController().navigate(R.id.action_splash_to_trial, bundle)
                }
                else -> findNavController().navigate(R.id.action_splash_to_cars, bundle)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is notified before both references are dropped, and binding is cleared so
        // the destroyed views are not retained.
        presenter!!.onDestroyView()
        binding = null
        presenter = null
    }

    override fun onDetach() {
        super.onDetach()
        mainListener = null
    }
}
