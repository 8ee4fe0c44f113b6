/*
 * Shows a two-page ViewPager2 holding the main dashboard and the policy dashboard, and opens BLE
 * device screens. onViewCreated first configures the view models it shares with the activity and
 * loads the user, then builds the pager, then wires click listeners and LiveData observers. Page
 * changes come only from dashboardViewModel.mNavigateToPage, because swiping is turned off. BLE
 * launches go through launchBLEContainerActivity and then BLEDeviceStartActivityUseCase. onResume
 * asks tabInitViewModel to recheck BLE devices, and its LiveData sets the shortcut icon's
 * visibility and image.
 */
package com.co.melrevio.view.fragments

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.co.melrevio.databinding.FragmentTabInitBinding
import com.co.melrevio.model.entities.BLEDeviceType
import com.co.melrevio.model.roomdao.DataMobileDeviceDetail
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.ble.BLEDeviceStartActivityUseCase
import com.co.melrevio.view.activities.ProfileActivity
import com.co.melrevio.viewModel.BLEDeviceSelectorBottomSheetViewModel
import com.co.melrevio.viewModel.DashboardDevicesViewModel
import com.co.melrevio.viewModel.HelpViewModel
import com.co.melrevio.viewModel.MainViewPagerPage
import com.co.melrevio.viewModel.TabInitViewModel
import com.co.melrevio.viewModel.UserViewModel

class FragmentTabInit: Fragment() {

    private var _binding: FragmentTabInitBinding? = null
    private val debugTag: String = FragmentTabInit::class.simpleName ?: ""
    /**
     * Throws a NullPointerException if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    /**
     * activityViewModels scopes these to the host activity, so other fragments of that activity
     * see the same instances and values.
     */
    private val dashboardViewModel: DashboardDevicesViewModel by activityViewModels()
    private val tabInitViewModel: TabInitViewModel by activityViewModels()
    private val helpViewModel: HelpViewModel by activityViewModels()
    private val deviceSelectorViewModel: BLEDeviceSelectorBottomSheetViewModel by activityViewModels()
    private val userViewModel: UserViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTabInitBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabInitViewModel.config()
        deviceSelectorViewModel.config()
        userViewModel.loadFromDatabase()
        // Fragments are added in order, giving positions 0 and 1; the page mapping in the
        // mNavigateToPage observer relies on this order.
        val pageAdapter = ViewPagerAdapter(requireActivity())
        pageAdapter.addFragment(FragmentMainDashboard())
        pageAdapter.addFragment(FragmentDashboardPolicy())
        binding.initViewPager.adapter = pageAdapter
        // Turns off swiping, so users cannot change the page by dragging.
        binding.initViewPager.isUserInputEnabled = false
        setUIListeners()
        setLiveDataHandlers()
    }

    private fun setUIListeners() {
        binding.imgHelp.setOnClickListener {
            helpViewModel.mShowHelp.value = true
        }

        binding.imgSettings.setOnClickListener {
            startActivity(Intent(activity, ProfileActivity::class.java))
        }

        binding.imgBleDevicesShortcut.setOnClickListener {
            tabInitViewModel.onBleDevicesButtonClicked()
        }

        // Replaces any earlier callback on the shared selector view model each time the view is
        // created. The launch runs on the main thread 300 ms after the click.
        deviceSelectorViewModel.onItemClicked = { deviceInfoItem ->
            Handler(Looper.getMainLooper()).postDelayed({
                launchBLEContainerActivity(deviceInfoItem.deviceType())
            }, 300)
        }
    }

    private fun setLiveDataHandlers() {
        tabInitViewModel.mBleIconVisible.observe(viewLifecycleOwner) { isVisible ->
            binding.imgBleDevicesShortcut.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        }
        tabInitViewModel.mBleIconType.observe(viewLifecycleOwner) { resourceId ->
            binding.imgBleDevicesShortcut.setImageResource(resourceId)
        }
        // A launch happens only when the value is true and deviceTypeParam is set.
        // launchingBLEDeviceActivity is called before the activity starts; a false value or a
        // missing type does nothing beyond a log line.
        tabInitViewModel.mLaunchBLEHomeActivity.observe(viewLifecycleOwner) { requestLaunchBLEDeviceActivity ->
            if (requestLaunchBLEDeviceActivity) {
                if (tabInitViewModel.deviceTypeParam != null) {
                    tabInitViewModel.launchingBLEDeviceActivity()
                    launchBLEContainerActivity(tabInitViewModel.deviceTypeParam!!,
                        tabInitViewModel.mobileDeviceDetailParam)
                } else {
                    Utils().printLog("$debugTag: mLaunchBLEHomeActivity: no action")
                }
            }
        }
        dashboardViewModel.mNavigateToPage.observe(viewLifecycleOwner) { requestedPage ->
            if (requestedPage != null) {
                Utils().printLog("$debugTag: mNavigateToPage: page = $requestedPage")
                // Maps the enum to the adapter position, for example POLICY_DASHBOARD gives 1. The
                // page then changes with a smooth scroll animation.
                val viewPagerPage = when(requestedPage) {
                    MainViewPagerPage.SPACE_DASHBOARD -> 0
                    MainViewPagerPage.POLICY_DASHBOARD -> 1
                }
                binding.initViewPager.setCurrentItem(viewPagerPage, true)
            }
        }
    }

    private fun launchBLEContainerActivity(deviceType: BLEDeviceType, dataMobileDeviceDetail: DataMobileDeviceDetail? = null) {
        // With no detail, nothing is launched. Each device type passes its own type to
        // jumpToBLEHomeActivity.
        if (dataMobileDeviceDetail != null) {
            when (deviceType) {
                BLEDeviceType.VIRTUAL_KEY -> {
                    jumpToBLEHomeActivity(dataMobileDeviceDetail, BLEDeviceType.VIRTUAL_KEY)
                }
                BLEDeviceType.LOCK -> {
                    jumpToBLEHomeActivity(dataMobileDeviceDetail, BLEDeviceType.LOCK)
                }
                BLEDeviceType.TOPPFLY -> {
                    jumpToBLEHomeActivity(dataMobileDeviceDetail, BLEDeviceType.TOPPFLY)
                }
            }
        }
    }

    private fun jumpToBLEHomeActivity(dataMobileDeviceDetail: DataMobileDeviceDetail, bleType: BLEDeviceType) {
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        val tabInitActivity = requireActivity()
        BLEDeviceStartActivityUseCase(
            tabInitActivity,
            bleType,
            dataMobileDeviceDetail
        ).launch()
    }

    override fun onResume() {
        super.onResume()
        tabInitViewModel.checkBleDevices()
    }

    /**
     * Keeps ready-made fragment instances in a list; createFragment returns the stored instance at
     * that position. Fragments must be added before the adapter is set on the pager, and a
     * position past the list's end throws.
     */
    class ViewPagerAdapter: FragmentStateAdapter {
        private val mFragmentList = ArrayList<Fragment>()
        constructor(activity: FragmentActivity): super(activity)
        override fun getItemCount(): Int {
            return mFragmentList.size
        }

        override fun createFragment(position: Int): Fragment {
            return mFragmentList[position]
        }

        fun addFragment(fragment: Fragment) {
            mFragmentList.add(fragment)
        }
    }
}
