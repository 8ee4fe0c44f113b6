/*
 * Shows a dashboard of device status counts, fleet and vehicle totals, safe-parking vehicles and
 * policy distances, using view models shared with the host activity. When the view is created it
 * starts loading in the user, devices and policies view models, sets up a two-column grid that
 * does not scroll, and then registers click listeners and LiveData observers. Each status list
 * emitted by the dashboard view model goes through updateDisplayDashboardInfo. That method fills
 * the grid, the safe-parking card and the fleet and vehicle counters. Tapping a card or a grid
 * state replaces every stored DataFilterPref row with one filter on the IO dispatcher, then opens
 * the mobile fragment on the main thread. onResume starts the dashboard's periodic updater and
 * onStop stops it.
 */
package com.co.melrevio.view.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import android.app.AlertDialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.FragmentDashboardDevicesBinding
import com.co.melrevio.model.roomdao.DataFilterPref
import com.co.melrevio.model.roomdao.DataMobileStatus
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.ManagerPreferences
import com.co.melrevio.view.activities.MainSpaceActivity
import com.co.melrevio.view.activities.MapsActivity
import com.co.melrevio.view.activities.MyAppsActivity
import com.co.melrevio.view.adapters.AdapterDashboardStates
import com.co.melrevio.viewModel.DashboardDevicesViewModel
import com.co.melrevio.viewModel.DevicesViewModel
import com.co.melrevio.viewModel.MainViewPagerPage
import com.co.melrevio.viewModel.PoliciesViewModel
import com.co.melrevio.viewModel.UserViewModel

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FragmentDashboardDevices: Fragment() {

    /**
     * Set again in onViewCreated and onResume from AppSpace.instanceApp. The listeners read its
     * currentActivity to decide whether they can navigate.
     */
    lateinit var contextApp: AppSpace
    private val debugTag = FragmentDashboardDevices::class.simpleName ?: ""
    /**
     * These view models are scoped to the activity, so their LiveData and loaded data are shared
     * with other fragments in the same activity.
     */
    private val dashboardVM: DashboardDevicesViewModel by activityViewModels()
    private val userVM: UserViewModel by activityViewModels()
    private var adapterStates: AdapterDashboardStates? = null
    private lateinit var recyclerView: RecyclerView
    private val devicesVM: DevicesViewModel by activityViewModels()
    private val policiesVM: PoliciesViewModel by activityViewModels()
    /**
     * Keeps a second no-fleet dialog from opening while one is shown. The timer resends status
     * lists repeatedly, so without this flag each update would stack another dialog. It resets
     * only when the accept button is pressed.
     */
    private var showDialogNoFleet: Boolean = false
    /**
     * Height in pixels of one item_list_state row, measured once. updateListStates uses it to size
     * the grid so every row fits.
     */
    private var itemHeight: Int = 0

    private var _binding: FragmentDashboardDevicesBinding? = null
    /**
     * Non-null accessor that is valid only after onCreateView has set _binding. Reading it earlier
     * throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDashboardDevicesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contextApp = AppSpace.instanceApp
        setHasOptionsMenu(true)

        itemHeight = Utils().getLayoutHeightFromXml(requireContext(), R.layout.item_list_state)
        // These loads report their results through the observers registered in
        // setLiveDataHandlers.
        userVM.loadFromDatabase()
        devicesVM.config()
        policiesVM.requestPoliciesData()

        recyclerView = view.findViewById(R.id.recycler_dashboard_states)
        // Vertical scrolling is turned off so the grid does not scroll inside the page.
        // updateListStates instead sets its height to show all rows.
        val linearManager = object: GridLayoutManager(context, 2){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        recyclerView.layoutManager = linearManager

        // The observers may fire at once with values already held by the shared view models, so
        // recyclerView must be assigned before this call.
        setUIListeners()
        setLiveDataHandlers()
    }

    private fun setUIListeners() {
        binding.buttonMyApps.imgMyApps.setOnClickListener {
            startActivity(Intent(requireActivity(), MyAppsActivity::class.java))
        }
        binding.buttonWhatsApp.cardWhatsapp.setOnClickListener {
            val number = userVM.numberWhatsApp()
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                // The phone number and a fixed greeting are put into a whatsapp: URI. If no app
                // handles that scheme, startActivity throws ActivityNotFoundException and a toast
                // is shown instead.
                intent.data = Uri.parse("whatsapp://send?phone=" + number  + "&text=" + "Buen día, ")
                startActivity(intent)
            }
            catch (e: ActivityNotFoundException) {
                Toast.makeText(context, "WhatsApp no está instalado", Toast.LENGTH_SHORT).show()
            }
        }
        // Deletes every stored filter so the mobile fragment opens unfiltered. The Main launch
        // runs only after deleteAll has returned, so the fragment never sees the old filters.
        binding.viewAllDevices.setOnClickListener {
            val activityCurrentContext = contextApp.currentActivity
            if (activityCurrentContext is MainSpaceActivity) {
                lifecycleScope.launch(Dispatchers.IO){
                    AppSpace.invoke(requireContext()).dataFilterPrefDao().deleteAll()
                    launch(Dispatchers.Main){
                        (activityCurrentContext as MainSpaceActivity).startFragmentMobile()
                    }
                }
            }
        }
        binding.safeParkingCard.setOnClickListener {
            val activityCurrentContext = contextApp.currentActivity
            if (activityCurrentContext is MainSpaceActivity) {
                // Builds a filter with only safeParking set. deleteAll runs before insertAll, so
                // this is the only filter row left when the mobile fragment opens.
                val filterPref = DataFilterPref()
                filterPref.safeParking = true
                lifecycleScope.launch(Dispatchers.IO){
                    AppSpace.invoke(requireContext()).dataFilterPrefDao().deleteAll()
                    AppSpace.invoke(requireContext()).dataFilterPrefDao().insertAll(filterPref)
                    launch(Dispatchers.Main){
                        startMobileFragmentMainView()
                    }
                }
            }
        }

        binding.bleDevicesCard.setOnClickListener {
            val activityCurrentContext = contextApp.currentActivity
            if (activityCurrentContext is MainSpaceActivity) {
                val filterPref = DataFilterPref()
                filterPref.bluetoothDevices = true
                lifecycleScope.launch(Dispatchers.IO){
                    AppSpace.invoke(requireContext()).dataFilterPrefDao().deleteAll()
                    AppSpace.invoke(requireContext()).dataFilterPrefDao().insertAll(filterPref)
                    launch(Dispatchers.Main){
                        startMobileFragmentMainView()
                    }
                }
            }
        }
        // The refresh spinner is turned off by the mIsLoading observer when loading ends, not by
        // this listener.
        binding.refreshLayoutDashboard.setOnRefreshListener {
            dashboardVM.requestDataMobileStatus()
        }
        binding.locationPlanetBtn.setOnClickListener {
            // Opens MapsActivity with 1 in the "TYPE_MAP_DEVICE" extra.
            launcherMapAllDevices(1)
        }
        binding.travelLayout.setOnClickListener {
            dashboardVM.navigateTo(MainViewPagerPage.POLICY_DASHBOARD)
        }
    }

    private fun setLiveDataHandlers() {
        dashboardVM.mIsLoading.observe(viewLifecycleOwner) { loading ->
            Utils().printLog("$debugTag: setLiveDataHandlers: mIsLoading = $loading")
            // A null loading value counts as false, so the spinner stops.
            binding.refreshLayoutDashboard.isRefreshing = loading == true
        }
        dashboardVM.mMobileStatusList.observe(viewLifecycleOwner) { statesList ->
            Utils().printLog("$debugTag: setLiveDataHandlers: mMobileStatusList = $statesList")
            updateDisplayDashboardInfo(statesList)
        }
        userVM.mDataUser.observe(viewLifecycleOwner){
            // Visibility is worked out again on each user-data emission. The safe-parking card is
            // only hidden here; updateDisplayDashboardInfo is what makes it visible.
            if (userVM.isWhatsAppAllowed()) binding.buttonWhatsApp.cardWhatsapp.visibility = View.VISIBLE
            else binding.buttonWhatsApp.cardWhatsapp.visibility = View.GONE
            if (!userVM.isSafeParkingAllowed()) binding.safeParkingCard.visibility = View.GONE
        }

        policiesVM.mArePolicyViewsAllowed.observe(viewLifecycleOwner) { areEnabled ->
            binding.travelLayout.visibility = when (areEnabled) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        }
        policiesVM.mTraveledDistance.observe(viewLifecycleOwner) { distance ->
            binding.txtTraveled.text = when (distance >= 0) {
                true -> Utils().formatWithMillDots(distance) + " km"
                else -> "-"
            }
        }
        policiesVM.mAvailableDistance.observe(viewLifecycleOwner) { distance ->
            binding.txtAvailable.text = when (distance >= 0) {
                true -> Utils().formatWithMillDots(distance) + " km"
                else -> "-"
            }
        }
        policiesVM.mActivePolicies.observe(viewLifecycleOwner) { activePolicies ->
            if (policiesVM.mArePolicyViewsAllowed.value == true) {
                dashboardVM.setActivePolicies(activePolicies)
            }
        }
        policiesVM.mPoliciesNearExp.observe(viewLifecycleOwner) { policiesNearExp ->
            if (policiesVM.mArePolicyViewsAllowed.value == true) {
                dashboardVM.setPoliciesNearToExpire(policiesNearExp)
            }
        }
    }

    private fun launcherMapAllDevices(typeMap: Int) {
        val intent: Intent = Intent(context, MapsActivity::class.java)
            .putExtra("TYPE_MAP_DEVICE", typeMap)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        contextApp = AppSpace.instanceApp
        contextApp.currentFragment = this
        // Requests data right away so the screen fills without waiting for the first timer tick.
        // The timer then keeps it updated until onStop.
        dashboardVM.requestDataMobileStatus()
        dashboardVM.startUpdaterTimer()
        context?.let {
            // The map button is shown only when the START_MAP_MODE preference is true. If the
            // preference is absent, it defaults to false and the button is hidden.
            if (ManagerPreferences().getBoolean(it,"START_MAP_MODE", false)){
                binding.locationPlanetBtn.visibility  = View.VISIBLE}
            else{
                binding.locationPlanetBtn.visibility = View.GONE}
        }
    }

    override fun onStop() {
        dashboardVM.stopUpdaterTimer()
        super.onStop()
    }

    /**
     * Grid entries come from getStatusList, and any name containing "_" is dropped. For example,
     * "IGNON" is kept but a name such as "A_B" is not.
     */
    private fun updateDisplayDashboardInfo(statesList: List<DataMobileStatus>) {
        Utils().printLog("$debugTag: updateDisplayDashboardInfo: statesList = $statesList")
        val displayStatesList: MutableList<DataMobileStatus> = mutableListOf()
        DataMobileStatus.getStatusList(statesList).forEach { status ->
            if(!(status.name.contains("_"))){
                displayStatesList.add(status)
            }
        }
        Utils().printLog("$debugTag: updateDisplayDashboardInfo: user data loaded = ${userVM.mDataLoadedFromLocalDatabase.value}, " +
                "safe parking allowed = ${userVM.isSafeParkingAllowed()}")

        // The safe-parking card is updated only after user data has loaded from the local database
        // and safe parking is allowed. Otherwise it keeps its current visibility.
        if(userVM.mDataLoadedFromLocalDatabase.value == true && userVM.isSafeParkingAllowed()) {
            val safeParkingList: MutableList<DataMobileStatus> = mutableListOf()
            // Matches either "Safe-Parking" or its default-locale uppercase form "SAFE-PARKING".
            safeParkingList.addAll(statesList.filter { it.name == "Safe-Parking" ||
                    it.name == "Safe-Parking".uppercase(Locale.getDefault()) })

            // If several entries match, the last one decides visibility and text. A value that is
            // not an integer makes toInt throw NumberFormatException.
            safeParkingList.forEach { safeparking ->
                if(safeparking.value.toInt() > 0) {
                    binding.safeParkingCard.visibility = View.VISIBLE
                    binding.txtSafeParkingVehicles.text = safeparking.value
                } else {
                    binding.safeParkingCard.visibility = View.GONE
                }
            }

        }

        // Counts how many of FLEET and VEH are zero. It reaches 2 only when both entries are
        // present and both are 0. For example, FLEET "0" and VEH "3" give 1, so no dialog is
        // shown.
        var couter = 0
        DataMobileStatus.getDevicesList(statesList).forEach { device ->
            when (device.name) {
                "FLEET" -> {
                    binding.txtNumFleet.text = device.value
                    Utils().printLog("$debugTag: updateDisplayDashboardInfo: fleets = ${device.value}")
                    if (device.value.toInt() == 0) {
                        couter++
                        Utils().printLog("$debugTag: updateDisplayDashboardInfo: no fleets")
                    }
                }
                "VEH" -> {
                    binding.txtNumDevices.text = device.value
                    Utils().printLog("$debugTag: updateDisplayDashboardInfo: vehicles = ${device.value}")
                    if (device.value.toInt() == 0){
                        couter++
                        Utils().printLog("$debugTag: updateDisplayDashboardInfo: no vehicles")
                    }
                }
            }
        }
        // Both fleets and vehicles are zero
        if (couter == 2 && !showDialogNoFleet) {
            showDialogNoFleet = true
            // The dialog cannot be cancelled, so the accept button is the only way it closes and
            // showDialogNoFleet is reset.
            val builder: AlertDialog.Builder = AlertDialog.Builder(context, R.style.DialogTheme)
            val message: String = requireContext().getString(R.string.text_dialog_no_fleet_no_veh)
            val btnMessage: String = requireContext().getString(R.string.accept_btn_label)
            builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(
                    btnMessage
                ) { dialog, _ ->
                    dialog.dismiss()
                    showDialogNoFleet = false
                }
            builder.create().show()
        }
        // A new adapter is built on every update. Its listener sends a tapped state to
        // setFilterLaunchDevices.
        adapterStates = AdapterDashboardStates(displayStatesList, object : AdapterDashboardStates.ListenerOnClickStateFilter {
            override fun onClickDeviceDetail(childDevice: DataMobileStatus) {
                setFilterLaunchDevices(childDevice)
            }
        })

        updateListStates()
    }

    /**
     * Maps a status name to one filter flag. A name not listed still replaces the stored filters
     * with a DataFilterPref in which this method has set no flag.
     */
    private fun setFilterLaunchDevices(childDevice: DataMobileStatus) {
        val filterPref = DataFilterPref()
        when(childDevice.name) {
            "IGNON" -> filterPref.enables = true
            "IGNOFF" -> filterPref.disables = true
            "OFFLINE" -> filterPref.noLocation = true
            "ONLINE" -> {
                filterPref.onLine = true
            }
            "BATERY" -> filterPref.noBattery = true
            "NOGPS" -> filterPref.noGps = true
            "SLEEP" -> filterPref.sleeping = true
            "EngineShutdown" -> filterPref.cmdOff = true
        }

        // Uses the same order as the card listeners: delete, insert, and only then open the mobile
        // fragment on the main thread.
        lifecycleScope.launch(Dispatchers.IO){
            AppSpace.invoke(requireContext()).dataFilterPrefDao().deleteAll()
            AppSpace.invoke(requireContext()).dataFilterPrefDao().insertAll(filterPref)
            launch(Dispatchers.Main){
                startMobileFragmentMainView()
            }
        }
    }

    /**
     * Does nothing unless the app's current activity is a MainSpaceActivity.
     */
    internal fun startMobileFragmentMainView() {
        val activityCurrentContext = contextApp.currentActivity
        if (activityCurrentContext is MainSpaceActivity) {
            (activityCurrentContext as MainSpaceActivity).startFragmentMobile()
        }
    }

    private fun updateListStates() {
        // The adapter is reattached on every update because updateDisplayDashboardInfo replaces it
        // each time.
        recyclerView.adapter = adapterStates

        adapterStates?.notifyDataSetChanged()

        // Sets the grid's height from itemHeight and the number of items. The 2 matches the
        // GridLayoutManager's column count.
        Utils().setRecyclerViewHeightBasedOnItems(recyclerView, itemHeight, 0, 2)

    }
}
