/*
 * Shows a settings list with three buttons. Each button swaps the list for a text panel whose
 * title is set here and whose body the presenter supplies through setSettingsText. A click counter
 * and the btnPressed flag decide what back does: after a panel is opened, the first back restores
 * the list and the next one returns to the cars screen. If no panel has been opened, a single back
 * returns. The host must implement MainListener, and the "position" argument is passed back
 * unchanged when navigating.
 */
package com.car.crash.ui.fragments

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.car.crash.AppProvider
import com.car.crash.R
import com.car.crash.databinding.FragmentSettingsBinding
import com.car.crash.ui.contract.MainListener
import com.car.crash.ui.contract.fragments.SettingsContract
import com.car.crash.ui.presenter.SettingsPresenter
import com.car.crash.utils.Constants
import com.car.crash.utils.Utils
import com.car.crash.utils.ads.BannerLoader

class SettingsFragment : Fragment(),
    SettingsContract.View {

    private var presenter: SettingsContract.Presenter? = null
    private var mainListener: MainListener? = null
    /**
     * Back presses since a panel was last opened; each button resets it to 0, and so does
     * navigating away.
     */
    private var count = 0
    private var pos = 0
    /**
     * Set by the first panel opened and never cleared, so from then on back presses always go
     * through the counting branch.
     */
    private var btnPressed = false
    private var binding: FragmentSettingsBinding? = null
    private lateinit var res: Resources
    private lateinit var settings: String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainListener) mainListener = context
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val repositoryManager = AppProvider.getRepositoryManager(requireContext())
        // Created before setButtons, because the click handlers call presenter!!; a null
        // repository manager throws here.
        presenter = SettingsPresenter(this, repositoryManager!!.getCarsRepository())
        // requireArguments throws when no arguments were passed, while a missing key yields 0.
        pos = requireArguments().getInt(Constants.POSITION)
        res = requireContext().resources
        // res must already be assigned, because setButtons reads strings from it; settings is read
        // only on back presses, so assigning it afterwards is enough.
        setButtons()
        settings = res.getString(R.string.settings)
        onBackPressed()

        initAds()

    }

    // Yandex banner for matching operators, AdMob otherwise; skipped after purchase
    private fun initAds() {
        // Throws when the host does not implement MainListener, since mainListener then stays
        // null.
        if (!mainListener!!.isPurchased()) {
            val bannerLoader = BannerLoader()
            if (Utils.checkOperator(requireContext())) {
                bannerLoader.showYanBanner(
                    requireActivity(),
                    binding!!.yandexBanner
                )
            } else {
                bannerLoader.showAdmobBanner(
                    requireActivity(),
                    binding!!.googleBanner
                )
            }
        }
    }

    /**
     * Presenter callback that fills the panel body for the index passed to getSettingText.
     */
    override fun setSettingsText(text: String) {
        binding!!.textSettings.text = text
    }

    private fun setButtons() {

        binding!!.textSettings.visibility = View.GONE
        binding!!.btnsLinear.visibility = View.VISIBLE
        val privacy = res.getString(R.string.privacy)
        val subscription = res.getString(R.string.subscription)
        val terms = res.getString(R.string.terms)

        binding!!.btnBackSettings.setOnClickListener { onBackClick() }

        binding!!.btnPrivacy.setOnClickListener {
            count = 0
            btnPressed = true
            // Index 1 is privacy, 0 is subscription and 2 is terms.
            presenter!!.getSettingText(1)
            setSettingsVisibility(true, privacy)
        }

        binding!!.btnSubscription.setOnClickListener {
            count = 0
            btnPressed = true
            presenter!!.getSettingText(0)
            setSettingsVisibility(true, subscription)
        }

        binding!!.btnTerms.setOnClickListener {
            count = 0
            btnPressed = true
            presenter!!.getSettingText(2)
            setSettingsVisibility(true, terms)
        }
    }

    /**
     * Trace after opening a panel: count goes from 0 to 1 and the list returns; the next press
     * makes it 2, navigates and resets it to 0. The back callback ignores the result.
     */
    fun onBackClick(): Boolean {
        count += 1
        return if (btnPressed) {
            when (count) {
                1 -> {
                    setSettingsVisibility(false, settings)
                    true
                }
                2 -> {
                    navigateToCars()
                    count = 0
                    true
                }
                else -> false
            }
        } else {
            navigateToCars()
            true
        }

    }

    /**
     * Passing true shows the panel sliding in from the left. Passing false restores the list
     * sliding in from the right and pins count at 1, so the next back navigates.
     */
    private fun setSettingsVisibility(visibility: Boolean, title: String) {
        when (visibility) {
            true -> {
                binding!!.textSettings.visibility = View.VISIBLE
                binding!!.btnsLinear.visibility = View.GONE
                binding!!.settingsTitle.text = title
                val slideInFromLeft = AnimationUtils.loadAnimation(context, R.anim.slide_in_left)
                binding!!.textSettings.startAnimation(slideInFromLeft)
            }
            else -> {
                binding!!.textSettings.visibility = View.GONE
                binding!!.btnsLinear.visibility = View.VISIBLE
                binding!!.settingsTitle.text = title
                count = 1
                val slideInFromRight = AnimationUtils.loadAnimation(context, R.anim.slide_in_right)
                binding!!.btnsLinear.startAnimation(slideInFromRight)
            }
        }
    }


    /**
     * Uses the raw action id with a bundle, because SettingsFragmentDirections builds this action
     * without arguments.
     */
    private fun navigateToCars() {
        val bundle = Bundle().apply {
            putInt(Constants.POSITION, pos)
            putBoolean("isFromSplash", false)
        }
        findNavController().navigate(
            R.id.action_settings_to_cars,
            bundle
        )
    }

    /** On back pressed */
    private fun onBackPressed() {
        // The callback is enabled from the start and bound to viewLifecycleOwner, so it is removed
        // when the view is destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackClick()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }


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
