/*
 * Shows the car list in a two-column staggered grid. A presenter fills the grid through showCars.
 * The fragment handles navigation to details, trial and settings, and it adds ads when the
 * MainListener reports that nothing has been purchased. The "position" argument is kept in pos,
 * passed along with every navigation and used to scroll back to that item. The host activity must
 * implement MainListener, because several methods dereference it with !!.
 */
package com.car.crash.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.car.crash.AppProvider
import com.car.crash.R
import com.car.crash.data.cars.CarsData
import com.car.crash.databinding.FragmentCarsBinding
import com.car.crash.ui.adapters.CarsAdapter
import com.car.crash.ui.contract.MainListener
import com.car.crash.ui.contract.fragments.CarsContract
import com.car.crash.ui.presenter.CarsPresenter
import com.car.crash.utils.Constants
import com.car.crash.utils.Utils
import com.car.crash.utils.ads.BannerLoader

class CarsFragment : Fragment(), CarsContract.View, CarsAdapter.ItemCarClickListener {

    private var binding: FragmentCarsBinding? = null
    private var presenter: CarsContract.Presenter? = null
    private var adapter: CarsAdapter? = null
    /**
     * totalDB and carsData hold the latest list from showCars. No other code in this class reads
     * them.
     */
    private var carsData: List<CarsData>? = null
    private var totalDB = 0
    private var pos: Int = 0
    private var mainListener: MainListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host is not a MainListener, mainListener stays null, and the !! calls in initAds
        // and showAds then throw.
        if (context is MainListener) {
            mainListener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCarsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter = CarsPresenter(
            AppProvider.getRepositoryManager(requireContext())!!.getCarsRepository()!!,
            this
        )

        adapter = CarsAdapter(this)

        // requireArguments throws if the fragment was opened without arguments. A missing
        // "position" key gives 0.
        pos = requireArguments().getInt(Constants.POSITION)

        setSettings()
        setRecycler()
        showAds()
        onBackPressed()
        // start() runs after setRecycler, so the adapter is attached and already shows its spinner
        // when data arrives.
        presenter!!.start()


        initAds()
    }

    private fun initAds() {
        if (mainListener!!.isPurchased()) return
        val bannerLoader = BannerLoader()
        // Utils.checkOperator chooses the ad network. When it returns true, the Yandex banner view
        // is used, and otherwise the AdMob banner view.
        if (Utils.checkOperator(requireContext())) {
            bannerLoader.showYanBanner(requireActivity(), binding!!.yandexBanner)
        } else
            bannerLoader.showAdmobBanner(requireActivity(), binding!!.googleBanner)
    }

    private fun setSettings() {
        binding!!.btnSettings.setOnClickListener {
            navigateToSettings()
        }
    }


    private fun setRecycler() {
        // Two columns in a vertical staggered layout, so items of different heights pack tightly.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        binding!!.recyclerCars.layoutManager = layoutManager

        binding!!.recyclerCars.adapter = adapter

        adapter!!.setVisibleProgress(true)
    }


    override fun showCars(carsData: List<CarsData>) {
        // The scroll happens before addData, so it restores the index saved before this fragment
        // was left.
        binding!!.recyclerCars.scrollToPosition(pos)
        totalDB = carsData.size
        this.carsData = carsData

        adapter!!.addData(carsData)
        adapter!!.setVisibleProgress(false)
    }

    /**
     * Purchased users get no premium button and no ads inside the list. Coming from the splash
     * screen triggers the app-open ad either way.
     */
    private fun showAds() {
        val args = arguments
        if (!mainListener!!.isPurchased()) {
            binding!!.btnPremium.visibility = View.VISIBLE
            binding!!.btnPremium.setOnClickListener {
                val bundle = Bundle()
                bundle.putBoolean("isFromPremium", true)
                bundle.putInt(Constants.POSITION, pos)
                navigateToTrial(bundle)
            }
        } else {
            binding!!.btnPremium.visibility = View.GONE
            adapter!!.removeAds()
        }

        if (args != null) {
            if (args.getBoolean("isFromSplash")) {
                mainListener!!.showAppOpen()
            }
        }
    }

    override fun onItemClick(item: CarsData, position: Int) {
        // The stored index is one less than the clicked adapter position. For example, a click on
        // position 5 saves 4, which goes out as "position" and is scrolled to on return.
        pos = position - 1
        val bundle = Bundle()
        bundle.putParcelable("car_data", item)
        // Unpaid users reach the details screen only through the callback that showInterstitial
        // receives. If mainListener is null, the click does nothing.
        mainListener?.let {
            if (!it.isPurchased()) {
                it.showInterstitial {
                    navigateToPreview(bundle)
                }
            } else
                navigateToPreview(bundle)
        }
    }

    private fun navigateToPreview(bundle: Bundle) {
        bundle.putInt(Constants.POSITION, pos)
        findNavController().navigate(
            R.id.action_cars_to_details,
            bundle
        )
    }

    private fun navigateToTrial(bundle: Bundle) {
        bundle.putInt(Constants.POSITION, pos)
        findNavController().navigate(R.id.action_cars_to_trial, bundle)
    }

    private fun navigateToSettings() {
        val bundle = Bundle()
        bundle.putInt(Constants.POSITION, pos)
        bundle.putBoolean("isFromSplash", false)
        findNavController().navigate(
            R.id.action_cars_to_settings,
            bundle
        )
    }


    private fun onBackPressed() {
        // While the view is alive, back closes the whole activity instead of popping the
        // navigation stack. Tying the callback to viewLifecycleOwner removes it when the view is
        // destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().finish()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is told first, while the binding still exists, and both references are
        // then cleared so the destroyed view is not kept in memory.
        presenter!!.onDestroyView()
        binding = null
        presenter = null
    }

    override fun onDetach() {
        super.onDetach()
        mainListener = null
    }
}
