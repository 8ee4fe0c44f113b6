/*
 * Holds the state behind a fleet and vehicle list screen: it loads fleets, their vehicles and one
 * vehicle's details through DataMobileConsoleRepository, sorts fleets by vehicle count or by name,
 * and tracks the one vehicle that is expanded. Each request reads the stored filter on
 * Dispatchers.IO and then moves to Dispatchers.Main, where fleetsList is replaced or patched and
 * LiveData flags tell the screen to redraw, collapse every group or refresh the open groups. The
 * selection is kept as two indexes into fleetsList plus a deployed string on the vehicle, and
 * sortDevices remaps those indexes whenever the list is reordered. config must run before the map,
 * sorting or periodic-update calls, because it creates the handler and the use cases they use.
 * When a fleet or detail request returns null and offline mode is available, the data is rebuilt
 * from the local database tables instead.
 */
package com.co.melrevio.viewModel

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.entities.DataMobileFleet
import com.co.melrevio.model.entities.DataSortPref
import com.co.melrevio.model.entities.PolicyFullDetailsData
import com.co.melrevio.model.parcelable.toDataMobileFleet
import com.co.melrevio.model.retrofit.DicParam
import com.co.melrevio.model.roomdao.DataMobileDevice
import com.co.melrevio.model.roomdao.DataMobileDeviceDetail
import com.co.melrevio.repositories.AppConfigRepository
import com.co.melrevio.repositories.DataMobileConsoleRepository
import com.co.melrevio.repositories.PoliciesRepository
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.GetUpdatedPoliciesUseCase
import com.co.melrevio.usecases.JumpToMapUseCase
import com.co.melrevio.usecases.ManagerPreferences
import com.co.melrevio.usecases.user.UserDetailsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Screen state lives here, not in the activity, so the fleets, the selection and the scroll
 * position survive configuration changes; the activity observes the LiveData flags and calls back
 * the matching updating/collapsing methods to reset them.
 */
class DevicesViewModel(application: Application) : RequesterViewModel(application) {
    private lateinit var jumpToMapUseCase: JumpToMapUseCase
    private lateinit var userDetailsUseCase: UserDetailsUseCase
    private lateinit var getPolicesUseCase: GetUpdatedPoliciesUseCase
    /**
     * Main-looper handler for the two 30-second loops. It is only assigned in the first-time
     * branch of config, so config must run before startPeriodicUpdater.
     */
    private lateinit var mHandler: Handler
    private var mRunnableDeviceDetails: Runnable? = null
    private var mRunnableExpandedGroups: Runnable? = null

    private val debugTag: String = DevicesViewModel::class.simpleName ?: ""
    private val appConfigRepository: AppConfigRepository
    private var dataMobileConsoleRepository: DataMobileConsoleRepository
    private var sortPref = DataSortPref()
    var fleetsList = ArrayList<DataMobileFleet>()
    /**
     * Saved list scroll state and first visible row, restored by the screen after it is recreated.
     */
    var listViewState: Parcelable? = null
    var firstVisiblePosition: Int = 0

    // indexes of fleet and vehicle selected, -1 indicates that no vehicle is selected
    var selectedFleetIndex: Int = -1
    var selectedVehicleIndex: Int = -1

    /**
     * Filled asynchronously by config; readers see an empty list until that IO coroutine finishes.
     */
    var policies: List<PolicyFullDetailsData> = emptyList()
        private set

    /**
     * Becomes true in afterTokenLoaded and is one of the two conditions checked by
     * requestDataMobileConsoleFleetIfReady.
     */
    private var readyToDoFirstRequest = false
    private var tempUpdate = 0
    private val _mDataMobileDetails =
        MutableLiveData<DataMobileDeviceDetail>() // group or children
    val mDataMobileDetails: LiveData<DataMobileDeviceDetail> get() = _mDataMobileDetails
    private val _mShowProgress = MutableLiveData<Boolean>()
    val mShowProgress: LiveData<Boolean> get() = _mShowProgress
    private val _mIsShareLocationAllowed = MutableLiveData<Boolean>()
    val mIsShareLocationAllowed: LiveData<Boolean> get() = _mIsShareLocationAllowed
    private val _mIsSafeParkingAllowed = MutableLiveData<Boolean>()
    val mIsSafeParkingAllowed: LiveData<Boolean> get() = _mIsSafeParkingAllowed
    private val _mIsSeeLocationFromSensorsAllowed = MutableLiveData<Boolean>()
    val mIsSeeLocationFromSensorsAllowed: LiveData<Boolean> get() = _mIsSeeLocationFromSensorsAllowed
    private val _mIsMphCameraAllowed = MutableLiveData<Boolean>()
    val mIsMphCameraAllowed: LiveData<Boolean> get() = _mIsMphCameraAllowed
    /**
     * The UPDATE, EXPANDED_GROUPS and COLLAPSE flags are one-shot signals: true asks the screen to
     * act, and the screen resets them to false so that a re-attached observer does not replay a
     * stale true, since LiveData redelivers its last value.
     */
    private val _mUpdateUIFleets = MutableLiveData<Boolean>()
    val mUpdateUIFleets: LiveData<Boolean> get() = _mUpdateUIFleets
    private val _mUpdateExpandedGroups = MutableLiveData<Boolean>()
    val mUpdateExpandedGroups: LiveData<Boolean> get() = _mUpdateExpandedGroups
    private val _mIsAnyFilterChecked = MutableLiveData<Boolean>()
    val mIsAnyFilterChecked: LiveData<Boolean> get() = _mIsAnyFilterChecked
    private val _mIsSortedByQuantity = MutableLiveData<Boolean>()
    val mIsSortedByQuantity: LiveData<Boolean> get() = _mIsSortedByQuantity
    private val _mIsSortedByAlphabet = MutableLiveData<Boolean>()
    val mIsSortedByAlphabet: LiveData<Boolean> get() = _mIsSortedByAlphabet
    private val _mCollapseAllGroups = MutableLiveData<Boolean>()
    val mCollapseAllGroups: LiveData<Boolean> get() = _mCollapseAllGroups
    private var _isOfflineModeAvailable = false
    val isOfflineModeAvailable: Boolean get() = _isOfflineModeAvailable
    /**
     * True after the last fleet request returned null and false after one succeeded; restoring the
     * UI retries the request while it is true.
     */
    private var isOfflineFromServiceRequest = false

    /**
     * Does the full setup only when mIsAuthLoaded has no value yet. Later calls, for example after
     * the activity is recreated, only signal a redraw and retry the fleet request if the last one
     * failed. parentConfig runs in both cases.
     */
    fun config() {
        if (mIsAuthLoaded.value == null) { // just the fist time
            Utils().printLog("$debugTag: config")
            _mShowProgress.setValue(true)
            setShowNoInternetToast(false)
            getDataSortPref()
            // Created before anything that posts to it. stopPeriodicUpdater and onCleared reach it
            // only after startPeriodicUpdater has set the runnables.
            mHandler = Handler(Looper.getMainLooper())
            jumpToMapUseCase = JumpToMapUseCase(getApplication())
            userDetailsUseCase = UserDetailsUseCase(getApplication())
            getPolicesUseCase = GetUpdatedPoliciesUseCase(PoliciesRepository(), appConfigRepository)

            // The four permission flags are published from the callback, so observers get them
            // only once the user has been loaded from local storage.
            userDetailsUseCase.loadUserFromLocalDatabase {
                _mIsShareLocationAllowed.value = userDetailsUseCase.isShareLocationAllowed()
                _mIsSafeParkingAllowed.value = userDetailsUseCase.isSafeParkingAllowed()
                _mIsSeeLocationFromSensorsAllowed.value =
                    userDetailsUseCase.isSeeLocationFromSensorsAllowed()
                _mIsMphCameraAllowed.value = userDetailsUseCase.isMphCameraAllowed()
            }

            viewModelScope.launch (Dispatchers.IO) {
                policies = getPolicesUseCase.invoke(getApplication())
            }
        } else { // not first time, this is restoring the ui

            _mUpdateUIFleets.setValue(true) // to notify to activity
            if (isOfflineFromServiceRequest) {
                requestDataMobileConsoleFleet()
            }
        }
        parentConfig()
    }

    /**
     * Both conditions must hold: afterTokenLoaded has run and mIsAuthLoaded is true. Otherwise the
     * call does nothing and the fleet list is not requested.
     */
    fun requestDataMobileConsoleFleetIfReady() {
        if (readyToDoFirstRequest && mIsAuthLoaded.value == true) {
            requestDataMobileConsoleFleet()
        }
    }

    /**
     * Opens the map for the device, then toggles its expanded state the same way a tap on the list
     * does; with fixed true it only re-marks the current selection as deployed.
     */
    fun jumpToMapOneDevice(device: DataMobileDevice, groupIndex: Int, childIndex: Int, fixed: Boolean) {
        jumpToMapUseCase.launcherMapOneDevice(device)
        setDeployedStatusInSelectedVehicle(groupIndex, childIndex, fixed)
    }

    fun jumpToMapAllDevices() {
        jumpToMapUseCase.launcherMapAllDevices()
    }

    /**
     * The filter flag is false while mIsAnyFilterChecked has no value yet, that is, before
     * updateFiltersIcon has posted a result.
     */
    fun jumpToMapFleetDevices(fleetId: String, fleetName: String, mobilesList: List<DataMobileDevice>) {
        jumpToMapUseCase.launcherMapFleetDevices(
            fleetId, fleetName, mobilesList, mIsAnyFilterChecked.value ?: false
        )
    }

    /**
     * Tapping while quantity sort is active flips the direction (ascending to descending and
     * back). Tapping from alphabetic sort selects quantity ascending and clears all alphabetic
     * flags. If quantity is selected but neither direction is set, the prefs stay as they are and
     * the list is only re-sorted. The selection is kept and remapped by sortDevices.
     */
    fun sortByQuantity() {

        if (sortPref.amount_sel) {
            if (sortPref.amount_asc) {
                sortPref.amount_asc = false
                sortPref.amount_des = true
            } else if (sortPref.amount_des) {
                sortPref.amount_des = false
                sortPref.amount_asc = true
            }
        } else {
            sortPref.amount_sel = true
            sortPref.amount_asc = true
            sortPref.amount_des = false
            sortPref.alphabetic_sel = false
            sortPref.alphabetic_asc = false
            sortPref.alphabetic_des = false
            // The two sort-icon flags only change when the sort type switches, not when only the
            // direction flips.
            _mIsSortedByQuantity.setValue(true)
            _mIsSortedByAlphabet.setValue(false)
        }
        sortDevices()
        saveDataSortPref()
    }

    fun sortByAlphabet() {
        // Because the selection is cleared here, sortDevices skips remapping, and no vehicle stays
        // expanded after an alphabetic sort.
        selectedFleetIndex = -1 // clear the selection before sorting
        selectedVehicleIndex = -1
        if (sortPref.alphabetic_sel) {
            if (sortPref.alphabetic_asc) {
                sortPref.alphabetic_asc = false
                sortPref.alphabetic_des = true
            } else if (sortPref.alphabetic_des) {
                sortPref.alphabetic_des = false
                sortPref.alphabetic_asc = true
            }
        } else {
            sortPref.amount_sel = false
            sortPref.amount_asc = false
            sortPref.amount_des = false
            sortPref.alphabetic_sel = true
            sortPref.alphabetic_asc = true
            sortPref.alphabetic_des = false
            _mIsSortedByQuantity.setValue(false)
            _mIsSortedByAlphabet.setValue(true)
        }
        sortDevices()
        saveDataSortPref()
    }

    /**
     * Called by the screen after it has redrawn, to reset the one-shot signal.
     */
    fun updatingUIFleets() {
        _mUpdateUIFleets.setValue(false)
    }

    fun updatingExpandedGroups() {
        _mUpdateExpandedGroups.setValue(false)
    }

    fun collapsingGroups() {
        _mCollapseAllGroups.setValue(false)
    }

    /**
     * Only the first stored filter row counts. An empty or null table means no filter is checked.
     * The LiveData write is moved to Main because setting value off the main thread is not
     * allowed.
     */
    fun updateFiltersIcon() {
        viewModelScope.launch (Dispatchers.IO) {
            val userFilterList = AppSpace.invoke(getApplication()).dataFilterPrefDao().getAll()
            if (!userFilterList.isNullOrEmpty()) {
                val filter = userFilterList[0]
                launch (Dispatchers.Main) {
                    _mIsAnyFilterChecked.value = filter.isAnyFilterChecked()
                }
            } else {
                launch (Dispatchers.Main) {
                    _mIsAnyFilterChecked.value = false
                }
            }
        }
    }

    /**
     * Reads the six stored sort booleans and packs them into sortPref. Quantity selection and its
     * descending flag default to true and every other flag to false, so the first run sorts by
     * vehicle count descending.
     */
    fun getDataSortPref() {
        val appContext = getApplication<Application>()
        val isAscAmountSel = ManagerPreferences().getBoolean(appContext, "AMOUNT_SEL", true)
        val isDesAmountSel = ManagerPreferences().getBoolean(appContext, "AMOUNT_DESC", true)
        val isAscAmount = ManagerPreferences().getBoolean(appContext, "AMOUNT_ASC", false)
        val isASalphSel = ManagerPreferences().getBoolean(appContext, "ALPH_SEL", false)
        val isDesAlphSel = ManagerPreferences().getBoolean(appContext, "ALPH_DESC", false)
        val isAscAlphSel = ManagerPreferences().getBoolean(appContext, "ALPH_ASC", false)
        sortPref = DataSortPref(
            isAscAmountSel,
            isAscAmount,
            isDesAmountSel,
            isASalphSel,
            isAscAlphSel,
            isDesAlphSel
        )
        // The icon flags change only when exactly one sort type is selected; if both or neither
        // are set, the previous icon values stay.
        if (sortPref.alphabetic_sel && !sortPref.amount_sel) {
            _mIsSortedByAlphabet.setValue(true)
            _mIsSortedByQuantity.setValue(false)
        }
        if (!sortPref.alphabetic_sel && sortPref.amount_sel) {
            _mIsSortedByAlphabet.setValue(false)
            _mIsSortedByQuantity.setValue(false)
        }
        Utils().printLog("$debugTag: getDataSortPref: amount: ${sortPref.amount_sel}-${sortPref.amount_asc}-${sortPref.amount_des}")
        Utils().printLog("$debugTag: getDataSortPref: alphabetical: ${sortPref.alphabetic_sel}-${sortPref.alphabetic_asc}-${sortPref.alphabetic_des}")
    }

    /**
     * The flags must match fleetsList one-to-one; on a size mismatch nothing is requested.
     * Example: flags [true, false, true] over three fleets request vehicles for fleets 0 and 2
     * only.
     */
    fun expandedListUpdater(isGroupExpandedList: List<Boolean>) {
        if (isGroupExpandedList.size == fleetsList.size) {
            for (i in isGroupExpandedList.indices) {
                if (isGroupExpandedList[i]) {
                    requestDataMobileConsoleDevices(
                        fleetsList[i].fleetId, i
                    ) // update visible groups vehicles
                }
            }
        }
    }

    /**
     * Starts two independent 30000 ms (30 s) loops on the main looper, each re-posting itself at
     * the end of its run. Each call replaces both runnable references, so stopPeriodicUpdater
     * removes only the pair from the latest call.
     */
    fun startPeriodicUpdater() {
        mRunnableDeviceDetails = Runnable {

            // Details are refreshed only while a vehicle is selected and the screen reports an
            // open group through isAnyGroupExpandedLambda, which answers false until the screen
            // replaces it.
            if (selectedFleetIndex != -1 && selectedVehicleIndex != -1 && isAnyGroupExpandedLambda()) {
                Utils().printLog(
                    "$debugTag: runPeriodicUpdater: updating details, " +
                            "selectedFleetIndex = $selectedFleetIndex, selectedVehicleIndex = $selectedVehicleIndex, "
                )
                // Relies on the selection indexes being valid for fleetsList. sortDevices remaps
                // or clears them after reordering, and the device list refresh keeps the same
                // index pair.
                val vehId =
                    fleetsList[selectedFleetIndex].children[selectedVehicleIndex].vehId
                // fixed true marks this as an automatic refresh, so on success the selected
                // vehicle stays deployed instead of being toggled.
                requestDataMobileConsoleDeviceDetail(
                    vehId, selectedFleetIndex, selectedVehicleIndex, true
                )
            }
            mHandler.postDelayed(mRunnableDeviceDetails!!, 30000)
        }
        mHandler.postDelayed(mRunnableDeviceDetails!!, 30000)

        // Only signals the screen; the screen answers by reporting which groups are open, through
        // expandedListUpdater.
        mRunnableExpandedGroups = Runnable {
            _mUpdateExpandedGroups.setValue(true)
            mHandler.postDelayed(mRunnableExpandedGroups!!, 30000)
        }
        mHandler.postDelayed(mRunnableExpandedGroups!!, 30000)
    }

    fun stopPeriodicUpdater() {
        // Both runnables are assigned together in startPeriodicUpdater, so checking one covers the
        // other.
        if (mRunnableDeviceDetails != null) {
            mHandler.removeCallbacks(mRunnableDeviceDetails!!)
            mHandler.removeCallbacks(mRunnableExpandedGroups!!)
        }
    }

    override fun afterTokenLoaded() {
        readyToDoFirstRequest = true
    }

    /**
     * Offline only when the last fleet request failed and the shared connection status also
     * reports offline mode.
     */
    fun isOffline() : Boolean {
        return isOfflineFromServiceRequest && AppSpace.getConnectionStatusInstance().isInOfflineMode
    }

    /**
     * Sorts fleetsList by the active preference and then finds the previously selected fleet and
     * vehicle by id, so the index pair follows them to their new positions.
     */
    private fun sortDevices() {

        // save current sorting and selection  indexes, sort and restore selection indexes
        val currentFleet: String
        val currentDevice: String

        // Ids are captured only when both indexes are in range; otherwise the empty ids match
        // nothing and the selection is cleared below.
        if (selectedFleetIndex != -1 && selectedVehicleIndex != -1 && fleetsList.size > selectedFleetIndex && fleetsList[selectedFleetIndex].children.size > selectedVehicleIndex) {
            currentFleet = fleetsList[selectedFleetIndex].fleetId
            currentDevice =
                fleetsList[selectedFleetIndex].children[selectedVehicleIndex].vehId
        } else {
            currentFleet = ""
            currentDevice = ""
        }

        if (sortPref.amount_sel) {
            if (sortPref.amount_asc) {
                // Counts are compared as numbers, so vehCant values "9" and "10" sort as 9 then
                // 10, not by text, which would put "10" first. A vehCant that is not an integer
                // makes toInt throw.
                fleetsList = ArrayList<DataMobileFleet>(
                    fleetsList.sortedWith(compareBy { it.vehCant.toInt() })
                )
            } else if (sortPref.amount_des) {
                fleetsList = ArrayList<DataMobileFleet>(
                    fleetsList.sortedWith(compareByDescending { it.vehCant.toInt() }))
            }
        } else if (sortPref.alphabetic_sel) {
            if (sortPref.alphabetic_asc) {
                // Names are compared with String.compareTo, which is case-sensitive: every
                // upper-case initial sorts before any lower-case one.
                fleetsList = ArrayList<DataMobileFleet>(
                    fleetsList.sortedWith(compareBy { it.name }))
            } else if (sortPref.alphabetic_des) {
                fleetsList = ArrayList<DataMobileFleet>(
                    fleetsList.sortedWith(compareByDescending { it.name }))
            }
        }
        // Example: the selected vehicle is fleet 2, child 1. After sorting, that fleet is at index
        // 0 and the vehicle keeps child index 1, so the pair becomes (0, 1).
        if (selectedFleetIndex != -1 && selectedVehicleIndex != -1) {
            var isReferencedVehStillInTheList = false
            for (i in fleetsList.indices) {
                if (fleetsList[i].fleetId == currentFleet) {
                    for (j in fleetsList[i].children.indices) {
                        if (fleetsList[i].children[j].vehId == currentDevice) {
                            selectedFleetIndex = i
                            selectedVehicleIndex = j
                            isReferencedVehStillInTheList = true
                        }
                    }
                }
            }

            // If the selected vehicle disappeared after the reorder, the selection indexes are
            // cleared and all groups are collapsed instead.
            if (!isReferencedVehStillInTheList) {
                selectedFleetIndex = -1
                selectedVehicleIndex = -1
                _mCollapseAllGroups.setValue(true)
            }
        }
        // Set on every sort, so the screen redraws even when the order did not change.
        _mUpdateUIFleets.value = true
    }

    /**
     * Writes the same six keys that getDataSortPref reads, so the chosen sort survives a restart.
     */
    private fun saveDataSortPref() {
        val appContext = getApplication<Application>()
        ManagerPreferences().putBoolean(appContext, "AMOUNT_SEL", sortPref.amount_sel)
        ManagerPreferences().putBoolean(appContext, "AMOUNT_DESC", sortPref.amount_des)
        ManagerPreferences().putBoolean(appContext, "AMOUNT_ASC", sortPref.amount_asc)
        ManagerPreferences().putBoolean(appContext, "ALPH_SEL", sortPref.alphabetic_sel)
        ManagerPreferences().putBoolean(appContext, "ALPH_DESC", sortPref.alphabetic_des)
        ManagerPreferences().putBoolean(appContext, "ALPH_ASC", sortPref.alphabetic_asc)
    }

    /**
     * Copies the children already loaded for each fleet onto the matching fleet of a freshly
     * fetched list, matched by fleetId. Open groups therefore keep their vehicles across a fleet
     * refresh. Fleets missing from the new list are dropped with their children; if fleetIds
     * repeat, only the last copy receives them.
     */
    private fun putOldDataInNewFleetArray(newFleetsArray: ArrayList<DataMobileFleet>) {
        val hashMapFleetPosition = HashMap<String, Int>()
        for (i in newFleetsArray.indices) {
            hashMapFleetPosition.put(newFleetsArray[i].fleetId, i)
        }
        for (fleet in fleetsList) {
            val currentFleetPosition = hashMapFleetPosition.get(fleet.fleetId)
            if (currentFleetPosition != null) {
                val currentFleetOfNewList = newFleetsArray[currentFleetPosition]
                currentFleetOfNewList.children = fleet.children
            }
        }
    }

    /**
     * Out-of-range indexes are ignored instead of throwing. The deployed state is stored as the
     * strings "true" and "false".
     */
    private fun setDeployedToDevice(fleetIndex: Int, vehIndex: Int, isDeployed: Boolean) {
        val currentDevice =
            fleetsList.getOrNull(fleetIndex)?.children?.getOrNull(vehIndex) ?: return
        if (isDeployed) {
            currentDevice.deployed = "true"
        } else {
            currentDevice.deployed = "false"
        }
    }

    private fun setDeployedDeviceFromSelectedFleetAndVehicle() {
        if (selectedFleetIndex != -1 && selectedVehicleIndex != -1) { // reactivation of the selection
            setDeployedToDevice(
                selectedFleetIndex, selectedVehicleIndex, true
            )
        }
    }

    /**
     * With fixed false this is a user toggle. The previously selected vehicle is collapsed first;
     * tapping the same open vehicle leaves nothing selected, and tapping a closed one (deployed
     * "false" or empty) makes it the new selection. Any other deployed value collapses the old
     * selection and selects nothing. With fixed true only the current selection is re-marked as
     * deployed.
     */
    private fun setDeployedStatusInSelectedVehicle(groupIndex: Int, childIndex: Int, fixed: Boolean) {
        if (!fixed) { // children or group data button clicked
            // Returns before changing anything when the target indexes are out of range.
            val currentDeployed = fleetsList.getOrNull(groupIndex)?.children?.getOrNull(childIndex)?.deployed ?: return
            if (selectedFleetIndex != -1 && selectedVehicleIndex != -1) { // deactivation of the previous selected vehicle
                setDeployedToDevice(
                    selectedFleetIndex, selectedVehicleIndex, false
                )
            }
            when (currentDeployed) {
                "true" -> {
                    setDeployedToDevice(groupIndex, childIndex, false)
                    selectedFleetIndex = -1 // releasing indexes of the previous selected vehicle
                    selectedVehicleIndex = -1
                }

                "false", "" -> {

                    setDeployedToDevice(groupIndex, childIndex, true)
                    selectedFleetIndex = groupIndex // saving the indexes of the dataMobileDevice selected
                    selectedVehicleIndex = childIndex
                }
            }
        } else { // automatic devices list position update
            if (selectedVehicleIndex != -1) {
                setDeployedDeviceFromSelectedFleetAndVehicle()
            }
        }
    }

    /**
     * Fetches the fleet list with the stored filter. It uses "FLEET" as the default entry when no
     * filter row exists, or passes that entry to the stored filter. On success the old children
     * are merged in, the list is replaced and re-sorted. On null the offline flag is set and, if
     * available, local data is loaded. The progress indicator is hidden in every case.
     */
    private fun requestDataMobileConsoleFleet() {
        viewModelScope.launch (Dispatchers.IO) {
            val defaultFilter = DicParam("AddFleetList", "FLEET")
            var filterRequest = arrayListOf<DicParam>()
            val userFilterList = AppSpace.invoke(getApplication()).dataFilterPrefDao().getAll()
            Utils().printLog("$debugTag: requestDataMobileConsoleFleet: filter list = $userFilterList")
            if (!userFilterList.isNullOrEmpty()) {
                val filter = userFilterList[0]
                filterRequest = filter.getDicParamsForFilter(defaultFilter)
            } else {
                filterRequest.add(defaultFilter)
            }
            launch (Dispatchers.Main) {
                val newFleets = dataMobileConsoleRepository.requestDataMobileConsoleFleet(filterRequest)
                if (newFleets != null) {
                    isOfflineFromServiceRequest = false
                    putOldDataInNewFleetArray(newFleets)
                    fleetsList = newFleets
                    sortDevices()
                } else {
                    isOfflineFromServiceRequest = true
                    if (_isOfflineModeAvailable) {
                        setFleetsAndVehiclesFromLocalStorage()
                    }
                }
                _mShowProgress.value = false
            }
        }
    }

    /**
     * Refreshes the vehicles of one fleet. The result is dropped if groupIndex is no longer inside
     * fleetsList. The new children come without the deployed mark, so the current selection is
     * re-applied before the redraw.
     */
    fun requestDataMobileConsoleDevices(fleetId: String, groupIndex: Int) {
        viewModelScope.launch (Dispatchers.IO){
            val defaultFilter = DicParam("AddFleetList", "BASIC_FLEET")
            var filterRequest = arrayListOf<DicParam>()
            val userFilterList = AppSpace.invoke(getApplication()).dataFilterPrefDao().getAll()
            if (!userFilterList.isNullOrEmpty()) {
                val filter = userFilterList[0]
                filterRequest = filter.getDicParamsForFilter(defaultFilter)
            } else {
                filterRequest.add(defaultFilter)
            }
            // fleetId must be a decimal integer string, since toInt throws otherwise. A value of 9
            // is sent as 0, and every other id is sent unchanged.
            val fleetIdInt = fleetId.toInt()
            val fleetIdIntFixed = if (fleetIdInt != 9) fleetIdInt else 0
            launch (Dispatchers.Main) {
                val devices = dataMobileConsoleRepository.requestDataMobileConsoleDevices(filterRequest, fleetIdIntFixed)
                if (devices != null && groupIndex < fleetsList.size) {
                    fleetsList[groupIndex].children = ArrayList(devices)
                    setDeployedDeviceFromSelectedFleetAndVehicle()
                    _mUpdateUIFleets.value = true
                }
            }
        }
    }

    fun requestDataMobileConsoleDeviceDetail(
        vehId: String, groupIndex: Int, childIndex: Int, fixed: Boolean
    ) { // when child, or group is selected (with button option), requested automatically by runnable or data of the device details
        // A manual tap on a vehicle that is already open only collapses it, with no network call.
        // Indexes are read directly, so they must be in range or this throws.
        if (!fixed && fleetsList[groupIndex].children[childIndex].deployed == "true") {
            setDeployedStatusInSelectedVehicle(groupIndex, childIndex, false)
            _mUpdateUIFleets.setValue(true)
        } else {
            viewModelScope.launch (Dispatchers.IO) {
                val defaultFilter = DicParam("AddFleetList", "DATA")
                var filterRequest = arrayListOf<DicParam>()
                val userFilterList = AppSpace.invoke(getApplication()).dataFilterPrefDao().getAll()
                if (!userFilterList.isNullOrEmpty()) {
                    val filter = userFilterList[0]
                    filterRequest = filter.getDicParamsForFilter(defaultFilter)
                } else {
                    filterRequest.add(defaultFilter)
                }
                // An empty fleetId is sent as "0".
                val strFleetID = if (fleetsList[groupIndex].fleetId.isEmpty()) {
                    "0"
                } else {
                    fleetsList[groupIndex].fleetId
                }
                launch (Dispatchers.Main){
                    val details = dataMobileConsoleRepository.requestDataMobileConsoleDeviceDetail(
                        filterRequest, strFleetID, vehId
                    )
                    // On a null result nothing changes unless offline mode is available, in which
                    // case the stored details are used.
                    if (details != null) {
                        _mDataMobileDetails.value = details
                        setDeployedStatusInSelectedVehicle(groupIndex, childIndex, fixed)
                        _mUpdateUIFleets.value = true
                    } else if (_isOfflineModeAvailable) {
                        setVehicleDetailsFromLocalStorage(vehId, groupIndex, childIndex, fixed)
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the whole list from local tables. Each stored fleet gets the stored vehicles whose
     * fleetId matches, and vehCant is set to that count, so a fleet with 3 stored vehicles shows
     * "3". Fleets with no stored vehicles are dropped before the list is replaced and sorted on
     * Main.
     */
    private fun setFleetsAndVehiclesFromLocalStorage() {
        viewModelScope.launch (Dispatchers.IO) {
            val fleetsFromStorage = AppSpace.invoke(getApplication()).dataMobileDeviceFleetDao()
                .getAll()
            val fleetsFromStorageParsed =
                fleetsFromStorage.map { dataMobileDeviceFleet ->
                    dataMobileDeviceFleet.toDataMobileFleet()
                }
            val vehiclesFromStorage = AppSpace.invoke(getApplication()).dataMobileDeviceDao().getAll()
            Utils().printLog("$debugTag: setFleetsAndVehiclesFromLocalStorage: vehicles = ${vehiclesFromStorage.size}")
            fleetsFromStorageParsed.forEach { currentFleet: DataMobileFleet ->
                val vehiclesFromStorageFiltered =
                    vehiclesFromStorage
                        .filter { currentDevice: DataMobileDevice ->
                            currentDevice.fleetId == currentFleet.fleetId
                        }
                currentFleet.children = ArrayList(vehiclesFromStorageFiltered)
                currentFleet.vehCant = currentFleet.children.size.toString()
                Utils().printLog("$debugTag: setFleetsAndVehiclesFromLocalStorage: fleet = ${currentFleet.fleetId}, " +
                        "children = ${currentFleet.children.size}, vehCant = ${currentFleet.vehCant}")
            }
            val finalFleetsFromStorageParsed =
                fleetsFromStorageParsed
                    .filter { fleet: DataMobileFleet -> fleet.children.size > 0 }
            launch (Dispatchers.Main) {
                fleetsList = ArrayList(finalFleetsFromStorageParsed)
                sortDevices()
                _mShowProgress.value = false
            }
        }
    }

    /**
     * Uses the first stored detail row whose vehId matches. With no match nothing is published and
     * the selection stays as it was.
     */
    private fun setVehicleDetailsFromLocalStorage(
        vehId: String,
        groupIndex: Int,
        childIndex: Int,
        fixed: Boolean
    ) {
        viewModelScope.launch (Dispatchers.IO) {
            val vehicleDetailsList =
                AppSpace.invoke(getApplication()).dataMobileDeviceDetailDao().getAll()
            val selectedVehicleDetails =
                vehicleDetailsList
                    .filter { currentDeviceDetails: DataMobileDeviceDetail -> currentDeviceDetails.vehId == vehId }
            launch (Dispatchers.Main) {
                if (selectedVehicleDetails.isNotEmpty()) {
                    _mDataMobileDetails.value = selectedVehicleDetails[0]
                    setDeployedStatusInSelectedVehicle(groupIndex, childIndex, fixed)
                    _mUpdateUIFleets.value = true
                }
            }
        }
    }

    /**
     * Replaced by the screen to report whether any group is open; the default keeps the detail
     * loop from making requests.
     */
    var isAnyGroupExpandedLambda : () -> Boolean = { false }

    /**
     * Assigns the two repositories declared without initializers; Kotlin requires this before the
     * object is used.
     */
    init {
        val context = application.applicationContext
        val dataBase = AppSpace.invoke(getApplication())
        appConfigRepository = AppConfigRepository(context, dataBase)
        dataMobileConsoleRepository = DataMobileConsoleRepository.getInstance(application)
    }

    override fun delayedTaskHandler() {
        when (tempUpdate) {

            7 -> {
                requestDataMobileConsoleFleet()
            }
        }
    }

    /**
     * Stops both loops so no runnable posts to the handler after the ViewModel is gone. mHandler
     * is touched only if a runnable exists, which means it was already initialized.
     */
    protected override fun onCleared() {
        if (mRunnableDeviceDetails != null) {
            mHandler.removeCallbacks(mRunnableDeviceDetails!!)
        }
        mRunnableExpandedGroups?.let { mHandler.removeCallbacks(it) }
        super.onCleared()
    }
}
