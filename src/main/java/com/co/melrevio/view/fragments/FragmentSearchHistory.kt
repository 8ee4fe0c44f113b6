/*
 * Runs a search screen. The user picks fleet or vehicle search, then types a query or taps a
 * recent search, and matching fleets appear in an expandable list. Each fleet group loads its
 * devices the first time it is expanded. Data and state live in the activity-scoped
 * SearchViewModel: the fragment writes user input into it, calls its request methods, and reacts
 * to its LiveData. That LiveData chooses which of four panels is visible, refreshes the
 * recent-search and fleet lists, and shows or hides a progress dialog. The device list's scroll
 * position is saved into the view model in onStop and restored in onResume, but only while the
 * list panel is showing.
 */
package com.co.melrevio.view.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ExpandableListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.FragmentSearchHistoryBinding
import com.co.melrevio.model.roomdao.DataMobileDevice
import com.co.melrevio.model.roomdao.DataRecentSearch
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.activities.HistoricalActivity
import com.co.melrevio.view.adapters.AdapterExpandableListDevicesHistory
import com.co.melrevio.view.adapters.AdapterRecentSearches
import com.co.melrevio.view.dialogsFragment.MessageFactory
import com.co.melrevio.viewModel.SearchViewModel
import java.util.Locale

class FragmentSearchHistory : Fragment() {
    /**
     * Scoped to the host activity, so the search state outlives this fragment's view and is shared
     * with other fragments of the same activity.
     */
    private val vm: SearchViewModel by activityViewModels()
    private var _binding: FragmentSearchHistoryBinding? = null
    /**
     * Throws if read while _binding is null, so it is only usable once onCreateView has run.
     */
    private val binding get() = _binding!!
    private val debugTag: String = FragmentSearchHistory::class.simpleName.orEmpty()
    /**
     * Created in onViewCreated before the observers are registered, so the mShowProgress observer
     * never sees it uninitialised.
     */
    lateinit var progress: AlertDialog
    /**
     * The adapter holds this exact list, so setRecentSearchesViews refills it in place instead of
     * replacing it.
     */
    private val recentSearchesArrayList = ArrayList<DataRecentSearch>()
    private lateinit var adapterRecentSearches: AdapterRecentSearches
    /**
     * Replaced by a fresh instance each time configExpandableListViewAdapter runs, such as on a
     * fleet reload.
     */
    private lateinit var adapterExpandableListDevices: AdapterExpandableListDevicesHistory

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSearchHistoryBinding.inflate(inflater, container, false)
        val root: View = binding.root
        vm.config()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val expandableListView: ExpandableListView = binding.expandableDevicesListView
        // Remove group indicator
        expandableListView.setGroupIndicator(null)

        // Must come before setLiveDataHandlers, because the mIsSeeLocationFromSensorsAllowed
        // observer writes into this adapter.
        configExpandableListViewAdapter()

        progress = MessageFactory().setProgressDialogNoText(requireContext())
        binding.recyclerRecentSearches.layoutManager = LinearLayoutManager(context)
        binding.recyclerRecentSearches.setHasFixedSize(true)
        adapterRecentSearches = AdapterRecentSearches(
                recentSearchesArrayList,
                object : AdapterRecentSearches.OnClickRecentSearch {
                    // Restores the query text, the search-type flags and the button highlight,
                    // then requests fleets at once, unlike the type buttons, which only reload
                    // recent searches.
                    override fun onClickRecentSearch(item: DataRecentSearch) {
                        binding.editSearch.setText(item.search)
                        vm.searchText = item.search
                        vm.dataSearchBy.byFleet = item.byFleet
                        vm.dataSearchBy.byVehicle = item.byVehicle
                        // byFleet decides alone: any item without it highlights the vehicle
                        // button, even if byVehicle is also false.
                        if (item.byFleet) {
                            selectSearchTypeButton("FLEET")
                        } else {
                            selectSearchTypeButton("VEHICLE")
                        }
                        vm.requestDataMobileConsoleFleet()
                    }
                })
        binding.recyclerRecentSearches.adapter = adapterRecentSearches
        setUIListeners()
        setLiveDataHandlers()
    }

    private fun setUIListeners() {
        binding.expandableDevicesListView.setOnGroupClickListener { listView, itemView, groupPosition, id ->
            Utils().printLog("$debugTag: onGroupClickExpand: ${vm.fleetsList[groupPosition].fleetId}")
            // Devices are requested only when the group is collapsed, that is, when this click is
            // about to expand it, so collapsing costs no request; groupPosition tells the view
            // model which fleet gets the result.
            if (!binding.expandableDevicesListView.isGroupExpanded(groupPosition)) {
                // Request data devices
                vm.requestDataMobileConsoleDevices(vm.fleetsList[groupPosition].fleetId, groupPosition)
            }
            // Return false to allow group expansion
            false
        }

        binding.editSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Reads the field's whole trimmed text, so input of only spaces keeps the search
                // button hidden.
                if (binding.editSearch.text.trim().isNotEmpty()) {
                    binding.clickSearch.visibility = View.VISIBLE
                } else {
                    binding.clickSearch.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        binding.clickSearchByFleet.setOnClickListener {
            selectSearchTypeButton("FLEET")
            // Runs in order: highlight the button, reset indices, set the filter value, then
            // reload the recent-search list for that filter.
            vm.setDefaultIndices()
            vm.setSearchSelectedFilter(32)
            vm.loadRecentSearchList()
        }

        binding.clickSearchByVehicle.setOnClickListener {
            selectSearchTypeButton("VEHICLE")
            vm.setDefaultIndices()
            vm.setSearchSelectedFilter(16)
            vm.loadRecentSearchList()
        }

        binding.clickSearch.setOnClickListener {
            hideKeyboard(it)
            // The trimmed text is what is searched, while the no-result message further down shows
            // the untrimmed field text.
            vm.searchText = binding.editSearch.text.toString().trim()
            vm.requestDataMobileConsoleFleet()
        }

        binding.recentSearchesLabel.setOnClickListener {
            vm.showRecentSearches()
        }
    }

    private fun setLiveDataHandlers() {
        // Each handled code hides all four panels first, so exactly one stays visible; codes other
        // than 1, 2, 8 and 4, and null, leave the panels unchanged.
        vm.mCurrentView.observe(viewLifecycleOwner, {
            Utils().printLog("$debugTag: mCurrentView = $it")
            it?.let { currentView ->
                when(currentView) {
                    1 -> {
                        hideMainViews()
                        binding.recentSearchesContainer.visibility = View.VISIBLE
                    }
                    2 -> {
                        hideMainViews()
                        // With an empty search text the message is not rewritten and keeps
                        // whatever text it had before.
                        if (vm.searchText.isNotEmpty()) {
                            val message = getString(R.string.label_message_without_result, binding.editSearch.text)
                            binding.msgWithoutResultHst.text = message
                        }
                        binding.emptyFleetsMsgNoData.visibility = View.VISIBLE
                    }
                    8 -> {
                        hideMainViews()
                        binding.emptyFleetsMsg.visibility = View.VISIBLE
                    }
                    4 -> {
                        hideMainViews()
                        binding.expandableDevicesListView.visibility = View.VISIBLE
                    }
                }
            }
        })
        vm.mUpdateRecentSearchView.observe(viewLifecycleOwner, {
            Utils().printLog("$debugTag: mUpdateRecentSearchView = $it")
            // A false value does nothing; only true triggers a refresh.
            if (it) setRecentSearchesViews()
        })
        vm.mUpdateDisplayFleetsInfo.observe(viewLifecycleOwner, {
            Utils().printLog("$debugTag: mUpdateDisplayFleetsInfo = $it")
            if (it) updateDisplayFleetsInfo()
        })
        vm.mShowProgress.observe(viewLifecycleOwner, {
            Utils().printLog("$debugTag: mShowProgress = $it")
            if (it) progress.show() else progress.dismiss()
        })
        vm.mReloadFleetsInfo.observe(viewLifecycleOwner, {
            Utils().printLog("$debugTag: mReloadFleetsInfo = $it")
            // Unlike mUpdateDisplayFleetsInfo, this path rebuilds the adapter whenever the
            // filtered list is non-empty.
            if (it) updateDisplayFleetsInfo(withoutData = false)
        })
        vm.mIsSeeLocationFromSensorsAllowed.observe(viewLifecycleOwner, {
            adapterExpandableListDevices.isSeeLocationFromSensorsAllowed = it!!
        })
    }

    /**
     * Any string other than "VEHICLE" or "FLEET" changes nothing; the two branches swap the same
     * backgrounds and colours between the buttons.
     */
    private fun selectSearchTypeButton(searchType: String) {
        if (searchType == "VEHICLE") {
            binding.clickSearchByFleet.background =
                    requireContext().getDrawable(R.drawable.corner_radius_button_search_noselected)
            binding.clickSearchByVehicle.background =
                    requireContext().getDrawable(R.drawable.corner_radius_button_search_selected)
            binding.fleetSearch.setTextColor(requireContext().getColor(R.color.color_main_greeting))
            binding.vehicleSearch.setTextColor(requireContext().getColor(R.color.colorPrimaryIconsTint))
        } else if (searchType == "FLEET"){
            binding.clickSearchByFleet.background =
                    requireContext().getDrawable(R.drawable.corner_radius_button_search_selected)
            binding.clickSearchByVehicle.background =
                    requireContext().getDrawable(R.drawable.corner_radius_button_search_noselected)
            binding.fleetSearch.setTextColor(requireContext().getColor(R.color.colorPrimaryIconsTint))
            binding.vehicleSearch.setTextColor(requireContext().getColor(R.color.color_main_greeting))
        }
    }

    private fun hideMainViews() {
        binding.emptyFleetsMsg.visibility = View.GONE
        binding.emptyFleetsMsgNoData.visibility = View.GONE
        binding.expandableDevicesListView.visibility = View.GONE
        binding.recentSearchesContainer.visibility = View.GONE
    }
    
    private fun setRecentSearchesViews() {
        Utils().printLog("$debugTag: setRecentSearchesViews")
        // An empty view model list empties the shown list too.
        recentSearchesArrayList.clear()
        // Copies the view model's entries, so the two lists hold the same items but separate list
        // objects.
        if (vm.recentSearchesArrayList.isNotEmpty()) {
            recentSearchesArrayList.addAll(vm.recentSearchesArrayList)
        }
        adapterRecentSearches.notifyDataSetChanged()
    }

    private fun updateDisplayFleetsInfo(withoutData: Boolean = true) {
        if (vm.dataSearchBy.byFleet) {
            // Keeps fleets whose name contains the search text, ignoring case under the default
            // locale; for example "nor" keeps "North Yard". An empty search text keeps every
            // fleet, since every name contains the empty string. The result is a new list stored
            // back in the view model.
            vm.fleetsList = ArrayList(vm.fleetsList.filter { fleet ->
                fleet.name.uppercase(Locale.getDefault()).contains(vm.searchText.uppercase(Locale.getDefault()))
            })
        }
        // An empty list is passed to the adapter as data, so no old entries stay on screen.
        if (vm.fleetsList.isNotEmpty()) {
            // With a non-empty list, true (the default) hands the new list to the existing
            // adapter, while false builds a new adapter; an empty list always goes through
            // updateListMobiles.
            if (withoutData) {
                updateListMobiles()
            } else {
                reloadListMobiles()
            }
        } else {
            updateListMobiles()
        }
    }

    private fun updateListMobiles() {
        Utils().printLog("$debugTag: updateListMobiles")
        // The view model's current list goes to the adapter, which matters because the filter
        // above replaces that list object.
        adapterExpandableListDevices.setData(vm.fleetsList)
        adapterExpandableListDevices.notifyDataSetChanged()
    }

    private fun reloadListMobiles() {
        Utils().printLog("$debugTag: reloadListMobiles: clear")
        // Builds and attaches a brand new adapter over the current vm.fleetsList instead of
        // updating the old one.
        configExpandableListViewAdapter()
    }

    private fun configExpandableListViewAdapter() {
        // Use expandable list view
        adapterExpandableListDevices = AdapterExpandableListDevicesHistory(
                requireContext(),
                vm.fleetsList,
                object : AdapterExpandableListDevicesHistory.ListenerOnClickItemHistory {
                    override fun onClickDeviceHistory(childDevice: DataMobileDevice) {
                        val intent = Intent(context, HistoricalActivity::class.java)
                        // The extras keys must match what HistoricalActivity reads.
                        intent.putExtra("VEHICLE_ID_HST_SELECT", childDevice.vehId)
                        intent.putExtra("VEHICLE_PLATE_HST_SELECT", childDevice.vehPlate)
                        intent.putExtra("VEHICLE_NAME_HST_SELECT", childDevice.vehId)
                        startActivity(intent)
                    }

                    override fun onClickDeviceLocation(childDevice: DataMobileDevice) {
                        vm.jumpToMapOneDevice(childDevice)
                    }

                })
        // The value is null before the first emission; in that case the adapter keeps its own
        // default.
        vm.mIsSeeLocationFromSensorsAllowed.value?.let {
            adapterExpandableListDevices.isSeeLocationFromSensorsAllowed = it
        }
        // Attaching the adapter here is what actually swaps the list shown on screen.
        binding.expandableDevicesListView.setAdapter(adapterExpandableListDevices)
    }

    private fun hideKeyboard(view: View) {
        val inputMethodManager =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // A flags value of 0 means no special hide conditions; the window token comes from the
        // tapped view.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onResume() {
        super.onResume()
        // Registers this fragment as the app-wide current fragment every time it resumes.
        AppSpace.instanceApp.currentFragment = this
        // Restore the scroll position of the devices list
        if (vm.mCurrentView.value == 4) {
            // Jumps to the saved first visible row with its saved pixel offset (0 if none), then
            // the saved list state is restored on top of that.
            binding.expandableDevicesListView.setSelectionFromTop(
                    vm.fleetListPosition, vm.fleetListChildPosition ?: 0)
            vm.devicesListViewState?.let {
                binding.expandableDevicesListView.onRestoreInstanceState(it)
            }
        }
    }

    override fun onStop() {
        Utils().printLog("$debugTag: onStop: firstVisiblePosition = ${binding.expandableDevicesListView.firstVisiblePosition}")
        // Scroll data is saved only while the list panel is showing; otherwise the earlier saved
        // values are kept.
        if (vm.mCurrentView.value == 4) {
            Utils().printLog("$debugTag: onStop: saving scroll data")
            vm.fleetListPosition = binding.expandableDevicesListView.firstVisiblePosition
            // The first visible child's top in pixels, or null when the list has no children;
            // onResume treats null as 0.
            vm.fleetListChildPosition = binding.expandableDevicesListView.getChildAt(0)?.top
            vm.devicesListViewState = binding.expandableDevicesListView.onSaveInstanceState()
        }
        super.onStop()
    }
}
