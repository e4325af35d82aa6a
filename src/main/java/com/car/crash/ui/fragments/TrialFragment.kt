/*
 * Drives a paged trial screen. onViewCreated reads the navigation arguments, builds a presenter
 * over the cars repository, loads premium texts and a GIF from the host's stored UtilsData, then
 * wires up the pager, the subscribe button and three settings tabs. Each subscribe press moves the
 * pager forward. From page 2 the premium texts and close controls show, and from the third press
 * on, the host's subscribe callback runs and leads to the cars screen on success. The presenter
 * calls back through setSettingsText and setUtils. The binding and presenter exist only between
 * onCreateView and onDestroyView, and every helper dereferences them with !!.
 */
package com.car.crash.ui.fragments

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.car.crash.AppProvider
import com.car.crash.R
import com.car.crash.data.cars.UtilsData
import com.car.crash.databinding.FragmentTrialBinding
import com.car.crash.ui.adapters.TrialPagerAdapter
import com.car.crash.ui.contract.MainListener
import com.car.crash.ui.contract.fragments.TrialContract
import com.car.crash.ui.presenter.TrialPresenter
import com.car.crash.utils.Constants

class TrialFragment : Fragment(), TrialContract.View {

    private var binding: FragmentTrialBinding? = null
    private var presenter: TrialContract.Presenter? = null
    private var mainListener: MainListener? = null

    private var res: Resources? = null
    /**
     * Counts subscribe presses. The purchase flow starts once this reaches 3, and setTrialData
     * presets it to 3 so that the first press on the premium path already subscribes.
     */
    private var clickCount = 0
    private var pos = 0
    private var count = 0
    /**
     * Premium texts copied from UtilsData by setPremium. They stay null until then and are shown
     * when the pager reaches page 2.
     */
    private var txtPremium: String? = null
    private var txtSubPremium: String? = null
    private var txtSubButton: String? = null
    private var isFromSplash = false
    private var isFromPremium = false
    private var tag: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is kept as the listener only when it implements MainListener, and onViewCreated
        // dereferences it with !!.
        if (context is MainListener) {
            mainListener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTrialBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        res = requireContext().resources
        val repository = AppProvider.getRepositoryManager(requireContext())!!.getCarsRepository()
        presenter = TrialPresenter(this, repository)
        // The position argument is only carried through to navigateToMain, which hands it back to
        // the cars screen.
        pos = requireArguments().getInt(Constants.POSITION)
        // Order matters: the flags must be read and setPremium must fill the texts before
        // setTrialData copies them into the views.
        getPremium()
        setPremium(mainListener!!.getPreferenceUtils())
        setView()
        setTrialData()
        setBtnAnimation()
        count++
    }

    private fun setView() {
        val next = res!!.getText(R.string.btn_trial_next).toString()
        setBtnText(next)
        setSettingsText(res!!.getString(R.string.position_1))

        binding!!.btnClose.setOnClickListener { navigateToMain() }

        val titles = res!!.getStringArray(R.array.trial_title).toList()
        val trialAdapter = TrialPagerAdapter(requireContext(), titles)
        binding!!.trialPager.run {
            // Page changes are driven from the subscribe handler below rather than by the user.
            setCurrentItem(1)
            disableScroll(true)
            adapter = trialAdapter
        }
        binding!!.pageDots.attachTo(binding!!.trialPager)
        val size = trialAdapter.getCount()

        binding!!.btnSubscription.setOnClickListener {
            // Each press moves one page forward while the current index is below the adapter
            // count, then updates the reached page. Page 1 shows the second settings text, and
            // page 2 swaps in the premium texts and reveals the menu and close button.
            clickCount++
            if (binding!!.trialPager.getCurrentItem() < size) {
                binding!!.trialPager.currentItem = binding!!.trialPager.getCurrentItem() + 1
            }
            if (binding!!.trialPager.currentItem == 1) {
                setSettingsText(res!!.getString(R.string.position_2))
                setBtnText(next)
            }
            if (binding!!.trialPager.currentItem == 2) {
                if (txtPremium != null){
                    setBtnText(txtPremium!!)
                }
                binding!!.txtSubPremium.visibility = View.VISIBLE
                if (txtSubPremium != null) {
                    binding!!.txtSubPremium.text = txtSubPremium
                }
                if (txtSubButton != null) {
                    binding!!.textSub.text = txtSubButton
                }
                setItemVisible(true)
            }
            // Example: on the normal path, presses one and two only change pages and the third
            // calls subscribe. On the premium path clickCount starts at 3, so the first press
            // does. The app-open purchase is stored and the screen left only when subscribing
            // succeeds.
            if (clickCount >= 3) {
                mainListener?.subscribe { isSubscribed ->
                    if (isSubscribed) {
                        mainListener!!.setAppOpenPurchase(true)
                        navigateToMain()
                    }
                }
            }
        }

        setUnderlineBtn(isPrivacy = false, isSubscription = true, isTerms = false)

        // The tabs map to presenter positions 1 for privacy, 0 for subscription and 2 for terms.
        // The presenter replies through setSettingsText, and the underline marks the chosen tab.
        binding!!.btnSettingPrivacy.setOnClickListener {
            presenter!!.getSettingText(position = 1)
            setUnderlineBtn(isPrivacy = true, isSubscription = false, isTerms = false)
        }
        binding!!.btnSettingSubscription.setOnClickListener {
            presenter!!.getSettingText(position = 0)
            setUnderlineBtn(isPrivacy = false, isSubscription = true, isTerms = false)
        }
        binding!!.btnSettingTerms.setOnClickListener {
            presenter!!.getSettingText(position = 2)
            setUnderlineBtn(isPrivacy = false, isSubscription = false, isTerms = true)
        }
    }

    private fun getPremium() {
        arguments?.let {
            isFromPremium = it.getBoolean("isFromPremium")
            isFromSplash = it.getBoolean("isFromSplash")
            tag = it.getString("tag")
        }
    }

    /**
     * Presenter callback with fresh UtilsData. It stores the data through the host and reapplies
     * the GIF and the text fields, but text already shown in views is not rewritten here.
     */
    override fun setUtils(data: UtilsData) {
        mainListener!!.setPreferenceUtils(data)
        setPremium(data)
    }

    /**
     * The GIF is center-cropped with 50-pixel rounded corners on all four sides, and ud must be
     * non-null.
     */
    private fun setPremium(ud: UtilsData?) {
        Glide.with(binding!!.trialImage).asGif().centerCrop()
            .transform(CenterCrop(), GranularRoundedCorners(50f, 50f, 50f, 50f))
            .load(ud!!.billingGif).into(binding!!.trialImage)
        txtPremium = ud.textPremium
        txtSubPremium = ud.textSubPremium
        txtSubButton = ud.textSubButton
    }

    private fun setTrialData() {
        // The premium entry jumps straight to page 2 with the dots hidden. It clears the settings
        // text before the presenter fills in the subscription text, and arms clickCount so that
        // the next press subscribes.
        if (isFromPremium) {
            setSettingsText("")
            clickCount = 3
            binding!!.trialPager.setCurrentItem(2)
            presenter!!.getSettingText(position = 0)
            binding!!.txtPremium.text = txtPremium
            binding!!.txtSubPremium.visibility = View.VISIBLE
            binding!!.txtSubPremium.text = txtSubPremium
            binding!!.textSub.text = txtSubButton
            binding!!.pageDots.visibility = View.INVISIBLE
            setItemVisible(isVisible = true)
        } else {
            setItemVisible(isVisible = false)
        }
    }

    /**
     * Also used as the presenter's callback. Every call replays the slide-in animation, even for
     * an empty string.
     */
    override fun setSettingsText(text: String) {
        binding!!.settingsText.text = text
        val animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_right_trial)
        binding!!.settingsText.startAnimation(animation)
    }

    private fun setBtnText(text: String) {
        binding!!.txtPremium.text = text
        val animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_right_trial)
        binding!!.txtPremium.startAnimation(animation)
    }

    private fun setUnderlineBtn(isPrivacy: Boolean, isSubscription: Boolean, isTerms: Boolean) {
        setSettingBtn(binding!!.btnSettingPrivacy, isPrivacy)
        setSettingBtn(binding!!.btnSettingSubscription, isSubscription)
        setSettingBtn(binding!!.btnSettingTerms, isTerms)
    }

    private fun setBtnAnimation() {
        val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.btn_trial_scale).apply {
            // Scales the subscribe button back and forth without end for as long as the view
            // lives.
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }
        binding!!.btnSubscription.startAnimation(anim)
    }

    private fun setSettingBtn(textView: AppCompatTextView, isPressed: Boolean) {
        if (isPressed) {
            textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        } else {
            textView.paintFlags = textView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        }
    }

    private fun setItemVisible(isVisible: Boolean) {
        if (isVisible) {
            binding!!.menuLinear.visibility = View.VISIBLE
            binding!!.btnClose.visibility = View.VISIBLE
            binding!!.icPremium.visibility = View.VISIBLE
            binding!!.textSub.visibility = View.VISIBLE
            // Showing the items also selects the subscription tab, which requests the position 0
            // text from the presenter and underlines that tab.
            binding!!.btnSettingSubscription.callOnClick()
        } else {
            binding!!.menuLinear.visibility = View.INVISIBLE
            binding!!.btnClose.visibility = View.INVISIBLE
            binding!!.icPremium.visibility = View.INVISIBLE
            binding!!.textSub.visibility = View.INVISIBLE
        }
    }

    private fun navigateToMain() {
        val bundle = Bundle()
        // isFromSplash is always false on this route, and the incoming position is passed back
        // unchanged.
        bundle.putBoolean("isFromSplash", false)
        bundle.putInt(Constants.POSITION, pos)
        findNavController().navigate(R.id.action_trial_to_cars, bundle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is notified while it is still set, then both references are cleared so
        // that the destroyed views are not retained.
        presenter!!.onDestroyView()
        binding = null
        presenter = null
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that the detached activity is no longer referenced.
        mainListener = null
    }
}
