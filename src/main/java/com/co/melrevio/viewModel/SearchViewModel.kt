/*
 * Runs a search screen over fleets and their vehicles: on first config it loads user permissions,
 * recent searches and policies, then it asks the mobile console repository for the fleet list, one
 * fleet's devices or one device's detail, and reports each outcome through LiveData flags that the
 * screen observes. fleetsList, the selected indices and sortPref are shared state, changed both by
 * UI calls and by repository callbacks, which write LiveData with setValue and so must run on the
 * main thread. The current view is an integer code: 1 or 8 for recent searches, 4 for results and
 * 2 for no results. When a request fails with error 202 or 203, its arguments go into the temp
 * fields with a code of 20, 21 or 22, and delayedTaskHandler replays the matching request. config
 * must have run its first branch before any method that uses the lateinit use cases.
 */
package com.co.melrevio.viewModel

import android.app.Application
import android.os.Parcelable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.entities.DataMobileFleet
import com.co.melrevio.model.entities.DataSearchBy
import com.co.melrevio.model.entities.DataSortPref
import com.co.melrevio.model.entities.PolicyFullDetailsData
import com.co.melrevio.model.retrofit.AuthObjX
import com.co.melrevio.model.retrofit.DicParam
import com.co.melrevio.model.retrofit.RequestDataMobileConsole
import com.co.melrevio.model.roomdao.DataMobileDevice
import com.co.melrevio.model.roomdao.DataMobileDeviceDetail
import com.co.melrevio.model.roomdao.DataRecentSearch
import com.co.melrevio.repositories.AppConfigRepository
import com.co.melrevio.repositories.DataMobileConsoleRepository
import com.co.melrevio.repositories.PoliciesRepository
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.GetUpdatedPoliciesUseCase
import com.co.melrevio.usecases.JumpToMapUseCase
import com.co.melrevio.usecases.ManagerPreferences
import com.co.melrevio.usecases.RecentSearchesUseCase
import com.co.melrevio.usecases.user.UserDetailsUseCase

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Suppress("unused_parameter", "unused")
class SearchViewModel (application: Application) : RequesterViewModel(application) {

    /**
     * Prefix for every log line of this class; it falls back to an empty string when the class has
     * no simple name.
     */
    private val debugTag: String = SearchViewModel::class.simpleName ?: ""

    /**
     * Built once in init and handed to the policies use case created in config.
     */
    private val appConfigRepository: AppConfigRepository
    private var dataMobileConsoleRepository: DataMobileConsoleRepository

    /**
     * Assigned only in config; the success path of requestDataMobileConsoleDeviceDetail invokes
     * it, so a detail response that arrives before config has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var getPolicesUseCase: GetUpdatedPoliciesUseCase

    /**
     * Replaced by getDataSortPref, changed in place by the two configSortPreferences methods, and
     * read by sortDevices to choose the order of fleetsList.
     */
    var sortPref = DataSortPref()
    /**
     * Set by setSearchSelectedFilter; when byVehicle is true, searchText is sent as the
     * FilterVehNam parameter and the saved recent search is marked as a vehicle search.
     */
    var dataSearchBy = DataSearchBy()

    private lateinit var recentSearchesUseCase: RecentSearchesUseCase
    private lateinit var jumpToMapUseCase: JumpToMapUseCase
    /**
     * Empty until the first policies call returns; it is filled on Dispatchers.IO, once at config
     * and again after each successful device detail response.
     */
    var policies : List<PolicyFullDetailsData>  = emptyList()
        private set
    // pending request parameters to retry after the session is refreshed
    private var tempGroupIndex: Int = 0
    private var tempChildIndex: Int = 0
    private var tempFleetId: String = ""
    private var tempVehId: String = ""
    private var tempFixed: Boolean = false
    /**
     * Code of the pending retry read by delayedTaskHandler: 20 for the fleet list, 21 for one
     * fleet's devices, 22 for one device's detail; 0 means that nothing is pending.
     */
    private var tempUpdate: Int = 0


    init {
        // The cast throws ClassCastException unless the Application is an AppSpace.
        val app = application as AppSpace
        appConfigRepository = AppConfigRepository(app.applicationContext,
            AppSpace(application)
        )
        // Taken from getInstance, so every caller of that method shares the same repository
        // object.
        dataMobileConsoleRepository =
            DataMobileConsoleRepository.getInstance(application)
    }

    // private handlers for changes and a public one to observe
    private val _mShowProgress: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * True while a request or the first recent-search load is in flight; each success and error
     * callback sets it back to false.
     */
    val mShowProgress: LiveData<Boolean>
        get() = _mShowProgress

    /**
     * Integer code of the panel to show, written only by showRecentSearches and the two
     * check…ContentsAndConfigView methods.
     */
    private val _mCurrentView: MutableLiveData<Int> = MutableLiveData()
    val mCurrentView: LiveData<Int>
        get() = _mCurrentView

    /**
     * Set to true after a fleet's devices or one device's detail has been merged into fleetsList,
     * so the list can be redrawn in place.
     */
    private val _mUpdateDisplayFleetsInfo: MutableLiveData<Boolean> = MutableLiveData()
    val mUpdateDisplayFleetsInfo: LiveData<Boolean>
        get() = _mUpdateDisplayFleetsInfo

    /**
     * Set to true when fleetsList has been emptied and refilled from a fleet response, or emptied
     * after a fleet error.
     */
    private val _mReloadFleetsInfo: MutableLiveData<Boolean> = MutableLiveData()
    val mReloadFleetsInfo: LiveData<Boolean>
        get() = _mReloadFleetsInfo

    private val _mUpdateRecentSearchView: MutableLiveData<Boolean> = MutableLiveData()
    val mUpdateRecentSearchView: LiveData<Boolean>
        get() = _mUpdateRecentSearchView

    private val _mUpdateSortPreferences: MutableLiveData<Boolean> = MutableLiveData()
    val mUpdateSortPreferences: LiveData<Boolean>
        get() = _mUpdateSortPreferences

    private val _mIsShareLocationAllowed: MutableLiveData<Boolean> = MutableLiveData()
    val mIsShareLocationAllowed: LiveData<Boolean>
        get() = _mIsShareLocationAllowed

    private val _mIsSafeParkingAllowed: MutableLiveData<Boolean> = MutableLiveData()
    val mIsSafeParkingAllowed: LiveData<Boolean>
        get() = _mIsSafeParkingAllowed

    private val _mIsMphCameraAllowed: MutableLiveData<Boolean> = MutableLiveData()
    val mIsMphCameraAllowed: LiveData<Boolean>
        get() = _mIsMphCameraAllowed

    private val _mIsSeeLocationFromSensorsAllowed: MutableLiveData<Boolean> = MutableLiveData()
    val mIsSeeLocationFromSensorsAllowed: LiveData<Boolean>
        get() = _mIsSeeLocationFromSensorsAllowed


    /**
     * Carries the most recent device detail response; it is posted before the response is merged
     * into fleetsList, so it arrives even when the vehicle is no longer in the list.
     */
    private val _mDataMobileDeviceDetail: MutableLiveData<DataMobileDeviceDetail> =
        MutableLiveData()
    val mDataMobileDeviceDetail: LiveData<DataMobileDeviceDetail>
        get() = _mDataMobileDeviceDetail

    // vars
    private var userDetailsUseCase: UserDetailsUseCase? = null
    /**
     * Each group index is a fleet's position and each child index a vehicle's position in that
     * fleet's children; sortDevices swaps in a new list, so any earlier reference to the old list
     * is not reordered.
     */
    var fleetsList = ArrayList<DataMobileFleet>()

    var recentSearchesArrayList = ArrayList<DataRecentSearch>()

    /**
     * Saved list scroll state that the screen can restore; nothing in this class reads it.
     */
    var devicesListViewState: Parcelable? = null

    var fleetListPosition = 0

    var fleetListChildPosition: Int? = null

    // indices of the currently selected device
    var selectedFleetIndex = -1
    /**
     * Both stay -1 until a vehicle is expanded; setDeployedToDevice and the fixed detail path
     * index fleetsList with them directly.
     */
    var selectedVehicleIndex = -1

    /**
     * Sent as FilterVehNam when searching by vehicle and stored as the text of the saved recent
     * search.
     */
    var searchText = ""


    /**
     * Everything in the first branch runs only while mIsAuthLoaded is not true, so the use cases
     * are created once per authenticated session, while parentConfig runs on every call.
     */
    fun config() {
        Utils().printLog("$debugTag: config: mIsAuthLoaded: ${mIsAuthLoaded.value}")
        if (mIsAuthLoaded.value != true) {
            _mShowProgress.value = true

            jumpToMapUseCase = JumpToMapUseCase(getApplication<Application>())
            // populate the user permissions
            val userDetails = UserDetailsUseCase(getApplication<Application>())
            userDetailsUseCase = userDetails
            val model = this
            // The four permission flags are published only after the user has been read from the
            // local database, so observers get no value before then.
            userDetails.loadUserFromLocalDatabase {
                model._mIsShareLocationAllowed.value =
                    userDetails.isShareLocationAllowed()
                model._mIsSafeParkingAllowed.value =
                    userDetails.isSafeParkingAllowed()
                model._mIsSeeLocationFromSensorsAllowed.value =
                    userDetails.isSeeLocationFromSensorsAllowed()
                model._mIsMphCameraAllowed.value =
                    userDetails.isMphCameraAllowed()

            }
            // create recent search use case and assign the callback
            recentSearchesUseCase = RecentSearchesUseCase(getApplication<Application>())
            // This first load replaces the list only when storage returns entries, then picks view
            // 1 or 8; loadRecentSearchList just below starts a second load that always replaces
            // the list.
            recentSearchesUseCase.loadRecentSearchList { searchList ->
                model._mShowProgress.value = false
                if (searchList.isNotEmpty()) {
                    model.recentSearchesArrayList.clear()
                    model.recentSearchesArrayList.addAll(searchList)
                }
                // update the recent searches view
                model._mUpdateRecentSearchView.value = false
                model.checkRecentSearchContentsAndConfigView()
            }

            // The use case is stored for later refreshes and invoked once at once on
            // Dispatchers.IO; policies is assigned from that background coroutine when it returns.
            getPolicesUseCase = GetUpdatedPoliciesUseCase(PoliciesRepository(),appConfigRepository).also { useCase->
                viewModelScope.launch (Dispatchers.IO){
                    policies = useCase.invoke(getApplication<Application>())
                }
            }

            // load the recent searches list
            loadRecentSearchList()

        }

        // Runs whether or not the first branch did.
        parentConfig()
    }

    /**
     * Unlike the first load in config, this replaces the list even when storage returns nothing,
     * so clearing the history empties it.
     */
    fun loadRecentSearchList() {
        val model = this
        recentSearchesUseCase.loadRecentSearchList { searchList ->
            model.recentSearchesArrayList.clear()
            model.recentSearchesArrayList.addAll(searchList)
            // update the recent searches view
            model._mUpdateRecentSearchView.value = true
            // may need to update the current view if the recent search list
            // happens to be shown
            when (model.mCurrentView.value) {
                // The view is changed only while a recent-search panel (1 or 8) is shown, so a
                // reload after a search does not hide the results view.
                1, 8 ->
                    model.checkRecentSearchContentsAndConfigView()
            }

        }
    }

    /**
     * Leaves every deployed flag as it is; only the record of which vehicle is selected is reset.
     */
    fun setDefaultIndices() {
        selectedFleetIndex = -1
        selectedVehicleIndex = -1
    }




    /**
     * Only 16 (vehicle) and 32 (fleet) change dataSearchBy; any other value leaves it unchanged
     * but still switches the screen to a recent-search panel.
     */
    fun setSearchSelectedFilter(selectedFilter: Int) {
        when (selectedFilter) {
            // filter by vehicle
            16 -> {
                dataSearchBy.byVehicle = true
                dataSearchBy.byFleet = false
            }
            // filter by fleet
            32 -> {
                dataSearchBy.byVehicle = false
                dataSearchBy.byFleet = true
            }
        }
        checkRecentSearchContentsAndConfigView()
    }

    /**
     * The flag is stored as the string "true" or "false", and indices outside fleetsList or its
     * children throw IndexOutOfBoundsException.
     */
    fun setDeployedToDevice(groupIndex: Int, childIndex: Int, value: Boolean) {
        if (value)
            fleetsList[groupIndex].children[childIndex].deployed = "true"
        else
            fleetsList[groupIndex].children[childIndex].deployed = "false"
    }

    /**
     * Writes all six flags under fixed keys that getDataSortPref reads back.
     */
    fun saveDataSortPref() {

        val app = getApplication<Application>().applicationContext
        ManagerPreferences().putBoolean(
            app, "AMOUNT_SEL", sortPref.amount_sel
        )
        ManagerPreferences().putBoolean(
            app, "AMOUNT_DESC", sortPref.amount_des
        )
        ManagerPreferences().putBoolean(
            app, "AMOUNT_ASC", sortPref.amount_asc
        )
        ManagerPreferences().putBoolean(
            app, "ALPH_SEL", sortPref.alphabetic_sel
        )
        ManagerPreferences().putBoolean(
            app, "ALPH_DESC", sortPref.alphabetic_des
        )
        ManagerPreferences().putBoolean(
            app, "ALPH_ASC", sortPref.alphabetic_asc
        )
    }

    /**
     * With nothing stored, the defaults select amount in descending order, giving sortPref
     * amount_sel = true, amount_des = true and the other four false.
     */
    fun getDataSortPref() {
        val app = getApplication<Application>().applicationContext
        val kSortPrefAmountSel = ManagerPreferences().getBoolean(
            app, "AMOUNT_SEL", true
        )
        val kSortPrefAmountDes = ManagerPreferences().getBoolean(
            app, "AMOUNT_DESC", true
        )
        val kSortPrefAmountAsc = ManagerPreferences().getBoolean(
            app, "AMOUNT_ASC", false
        )
        val kSortPrefAlphabeticalSel = ManagerPreferences().getBoolean(
            app, "ALPH_SEL", false
        )
        val kSortPrefAlphabeticalDes = ManagerPreferences().getBoolean(
            app, "ALPH_DESC", false
        )
        val kSortPrefAlphabeticalAsc = ManagerPreferences().getBoolean(
            app, "ALPH_ASC", false
        )
        // The arguments are positional: selected, ascending, then descending for amount, and the
        // same three for alphabetical.
        sortPref = DataSortPref(
            kSortPrefAmountSel,
            kSortPrefAmountAsc,
            kSortPrefAmountDes,
            kSortPrefAlphabeticalSel,
            kSortPrefAlphabeticalAsc,
            kSortPrefAlphabeticalDes
        )
    }

    /**
     * Worked sequence: with alphabetical active, the first call selects amount ascending and
     * clears all three alphabetical flags, the second switches to descending and the third back to
     * ascending; if amount is selected with neither direction set, nothing changes.
     */
    fun configSortPreferencesByAmount() {
        if (!sortPref.amount_sel) {
            // ok first time amount is selected
            sortPref.amount_sel = true
            // the first selection order is ascending
            sortPref.amount_asc = true
            sortPref.amount_des = false
            // turn off alphabetical
            sortPref.alphabetic_sel = false
            sortPref.alphabetic_asc = false
            sortPref.alphabetic_des = false
        } else {
            // ok order is already selected by amount
            if (sortPref.amount_asc) {
                // switch from ascending to descending
                sortPref.amount_asc = false
                sortPref.amount_des = true
            } else if (sortPref.amount_des) {
                sortPref.amount_des = false
                sortPref.amount_asc = true
            }
        }
    }

    /**
     * Mirror of the amount version: the first call selects alphabetical ascending and clears the
     * amount flags, and later calls flip between ascending and descending.
     */
    fun configSortPreferencesByAlphabetical() {
        if (!sortPref.alphabetic_sel) {
            // ok first time alphabetical is selected
            sortPref.alphabetic_sel = true
            // the first selection order is ascending
            sortPref.alphabetic_asc = true
            sortPref.alphabetic_des = false
            // turn off amount
            sortPref.amount_sel = false
            sortPref.amount_asc = false
            sortPref.amount_des = false
        } else {
            // ok order is already selected by alphabetical
            if (sortPref.alphabetic_asc) {
                // switch from ascending to descending
                sortPref.alphabetic_asc = false
                sortPref.alphabetic_des = true
            } else if (sortPref.alphabetic_des) {
                sortPref.alphabetic_des = false
                sortPref.alphabetic_asc = true
            }
        }
    }

    // sorts the fleets list according to data sort preferences
    fun sortDevices() {
        // When neither amount nor alphabetical is selected, fleetsList keeps its current order.
        if (sortPref.amount_sel) {
            // vehCant is compared as an integer, so counts "3", "12", "7" sort as 3, 7, 12 rather
            // than the string order "12", "3", "7"; a value that does not parse makes toInt throw
            // NumberFormatException.
            if (sortPref.amount_asc) {
                // sort the fleets by their number of vehicles
                fleetsList = ArrayList(fleetsList.sortedWith(compareBy { it.vehCant.toInt() }))

            } else if (sortPref.amount_des) {
                fleetsList =
                    ArrayList(fleetsList.sortedWith(compareByDescending { it.vehCant.toInt() }))
            }
        } else if (sortPref.alphabetic_sel) {
            if (sortPref.alphabetic_asc) {
                // Names are compared with plain String ordering, which is case-sensitive, so every
                // uppercase first letter comes before any lowercase one.
                fleetsList = ArrayList(fleetsList.sortedWith(compareBy { it.name }))
            } else if (sortPref.alphabetic_des) {
                fleetsList = ArrayList(fleetsList.sortedWith(compareByDescending {
                    it.name
                }))

            }
        }
    }

    // user selection functions based on the different options
    fun showRecentSearches() {
        // Forces view 1 even when the recent-search list is empty.
        _mCurrentView.value = 1
    }

    /**
     * After storage is cleared, the reload empties recentSearchesArrayList and, if a recent-search
     * panel is shown, switches it to view 8.
     */
    fun clearRecentSearchHistory() {
        val model = this
        recentSearchesUseCase.clearAllSearches {
            model.loadRecentSearchList()
        }
    }

    // jump to map(s) requests
    fun jumpToMapOneDevice(device: DataMobileDevice) {
        // jumpToMapUseCase is created in config, so all three jump methods need config's first
        // branch to have run.
        jumpToMapUseCase.launcherMapOneDevice(device)
    }

    fun jumpToMapAllDevices() {
        jumpToMapUseCase.launcherMapAllDevices()
    }

    fun jumpToMapFleetDevices(
        fleetId: String, fleetName: String,
        mobilesList: List<DataMobileDevice>
    ) {
        jumpToMapUseCase.launcherMapFleetDevices(
            fleetId, fleetName,
            mobilesList, false
        )
    }

    //internal methods
    private fun checkRecentSearchContentsAndConfigView() {
        // Nonempty history shows view 1 and marks the history view for update; empty history shows
        // view 8.
        when {
            recentSearchesArrayList.isNotEmpty() -> {
                _mUpdateRecentSearchView.value = true
                _mCurrentView.value = 1
            }
            else -> _mCurrentView.value = 8
        }
    }

    /**
     * View 4 lists the fleets found and view 2 reports that no fleets were found.
     */
    private fun checkSearchResultContentsAndConfigView() {
        if (fleetsList.isNotEmpty()) {
            _mCurrentView.value = 4
        } else
            _mCurrentView.value = 2
    }

    /**
     * Called only from a successful fleet response, so failed searches are never recorded.
     */
    private fun saveSearchTerm() {
        val data = DataRecentSearch()
        data.timeStamp = Calendar.getInstance().timeInMillis
        data.search = searchText
        // A search that is not by vehicle is stored as a fleet search, whatever byFleet holds.
        if (dataSearchBy.byVehicle) {
            data.byVehicle = true
        } else
            data.byFleet = true

        val model = this
        // add this search to the storage and reload the recent search list if it succeeded
        recentSearchesUseCase.addOrUpdateSearchItemInStorage(data) { success ->
            if (success)
                // The list is reloaded only when storage reports success.
                model.loadRecentSearchList()
        }
    }

    // api call to load the detail of a device
    fun requestDataMobileConsoleDeviceDetail(
        vehId: String,
        groupIndex: Int,
        childIndex: Int,
        fixed: Boolean,
    ) {
        Utils().printLog(debugTag + ": requestDataMobileConsoleDeviceDetail")

        // Asks for the DATA variant of the fleet list, which the fleet and devices requests do not
        // use.
        val addFleetList = ArrayList<DicParam>()
        addFleetList.add(DicParam("AddFleetList", "DATA"))

        // The local copy is built from the session fields inherited from RequesterViewModel, so a
        // retry after a session refresh picks up the new token.
        val auth = AuthObjX(auth.expirationDate, auth.sign, auth.token)

        val params = RequestDataMobileConsole(
            auth, "false", addFleetList,
            "0", "1", "0", "0", "100", vehId
        )

        dataMobileConsoleRepository.getDataMobileConsoleDeviceDetail(
            params,
            object : DataMobileConsoleRepository.ListenerDataMobileConsoleDeviceDetail {
                // Runs on the repository's callback thread and writes LiveData with setValue,
                // which must happen on the main thread.
                override fun onResponseSuccessfulDataMobileDeviceDetail(response: DataMobileDeviceDetail) {
                    Utils().printLog(debugTag + ": requestDataMobileConsoleDeviceDetail: onResponseSuccessfulDataMobileDeviceDetail")
                    // put response for observing to update the info window

                    _mDataMobileDeviceDetail.value = response
                    // Each successful detail also starts a background refresh of policies.
                    viewModelScope.launch (Dispatchers.IO) {
                        policies = getPolicesUseCase.invoke(getApplication<Application>())
                    }
                    // A detail for indexes no longer in the fleets list, after a sort or a search,
                    // updates no vehicle.
                    val isVehicleInList = if (fixed) fleetsList.getOrNull(selectedFleetIndex)?.children?.getOrNull(selectedVehicleIndex) != null
                        else fleetsList.getOrNull(groupIndex)?.children?.getOrNull(childIndex) != null
                    if (!isVehicleInList) return
                    // fixed refreshes the vehicle already selected through selectedFleetIndex and
                    // selectedVehicleIndex, ignoring groupIndex and childIndex and leaving every
                    // deployed flag unchanged.
                    if (fixed) {
                        fleetsList[selectedFleetIndex].children[selectedVehicleIndex].heading = response.heading
                        fleetsList[selectedFleetIndex].children[selectedVehicleIndex].speed =
                            response.speed
                        fleetsList[selectedFleetIndex].children[selectedVehicleIndex].location = response.location
                        fleetsList[selectedFleetIndex].children[selectedVehicleIndex].sensors = response.sensors

                        // The message text is the date-or-time string from Utils followed by a
                        // space and the server message.
                        fleetsList[selectedFleetIndex].children[selectedVehicleIndex].msg =
                            Utils().getMsgDateOrTime(response.fecha) + " " +
                                    response.msg

                    } else {
                        // Read before the previous selection is turned off: when the tapped
                        // vehicle is the selected one, that step overwrites its flag with "false",
                        // and the saved "true" is what lets the branch below collapse it.
                        val deployed =
                            fleetsList[groupIndex].children[childIndex].deployed

                        // before update, turn off last selected View
                        if (selectedFleetIndex != -1 && selectedVehicleIndex != -1)
                            // Worked example: with (1,0) selected, tapping (0,2) whose flag is
                            // "false" first sets (1,0) to "false", then sets (0,2) to "true" and
                            // makes 0 and 2 the selected indices.
                            setDeployedToDevice(selectedFleetIndex, selectedVehicleIndex, false)

                        // A value other than "", "false" or "true" leaves the selection unchanged,
                        // although the previous selection has already been turned off.
                        when (deployed) {
                            "" -> {
                                // data object was created but... the expandable list needs to
                                // update the view
                                setDeployedToDevice(groupIndex, childIndex, true)
                                selectedFleetIndex = groupIndex
                                selectedVehicleIndex = childIndex
                            }
                            "false" -> {
                                // turn on the property in the fleets list
                                setDeployedToDevice(groupIndex, childIndex, true)
                                selectedFleetIndex = groupIndex
                                selectedVehicleIndex = childIndex
                            }
                            "true" -> {
                                // turn off the property in the fleets list
                                setDeployedToDevice(groupIndex, childIndex, false)
                                // clear the selected indices
                                selectedFleetIndex = -1
                                selectedVehicleIndex = -1
                            }
                        }

                        // The new data is written whether the vehicle was just expanded or
                        // collapsed.
                        fleetsList[groupIndex].children[childIndex].heading = response.heading
                        fleetsList[groupIndex].children[childIndex].speed =
                            response.speed
                        fleetsList[groupIndex].children[childIndex].location = response.location
                        fleetsList[groupIndex].children[childIndex].sensors = response.sensors

                        val msgAux = Utils().getMsgDateOrTime(response.fecha)
                        fleetsList[groupIndex].children[childIndex].msg = "$msgAux ${response.msg}"

                    }
                    // Signals observers to redraw the list with the merged data; it is sent for
                    // both the fixed and the tapped path.
                    _mUpdateDisplayFleetsInfo.value = true
                }

                // The progress bar is hidden and commonRequestErrorsHandler is called for every
                // error; only 202 and 203 also store a retry.
                override fun onResponseErrorDataMobileDeviceDetail(error: Int, message: String) {
                    Utils().printLog(debugTag + ": requestDataMobileConsoleDeviceDetail: onResponseErrorDataMobileDeviceDetail")
                    _mShowProgress.value = false

                    // represents the case of invalid or expired session token happening
                    if (error == 202 ||
                        error == 203) {
                        // keep pending update and call the common error handler
                        // waiting for the session to refresh and update the request
                        tempVehId = vehId
                        tempGroupIndex = groupIndex
                        tempChildIndex = childIndex
                        tempFixed = fixed
                        // Code 22 makes delayedTaskHandler call this method again with the stored
                        // vehicle id, indices and fixed flag.
                        tempUpdate = 22
                    }

                    // report exception and handle accordingly
                    commonRequestErrorsHandler(error,message)
                }
            }
        )
    }

    // api call for load all mobile devices given a fleetId and position
    fun requestDataMobileConsoleDevices(fleetId: String, groupIndex: Int) {
        Utils().printLog(debugTag + ": requestDataMobileConsoleDevices")
        _mShowProgress.value = true
        viewModelScope.launch (Dispatchers.IO) {

            val addFleetList = ArrayList<DicParam>()
            addFleetList.add(DicParam("AddFleetList", "BASIC_FLEET"))

            // The vehicle-name filter is added only for vehicle searches, so fleet searches return
            // every device of the fleet.
            if (dataSearchBy.byVehicle) // search terms and will only want mobile devices
                addFleetList.add(DicParam("FilterVehNam", searchText))

            // validate if fleetId = "9" then convert it to 0, else do nothing
            var fleetIdCorrected = fleetId.toInt()

            if (fleetId.toInt() == 9)
                fleetIdCorrected = 0

            // The request and its callbacks are started on Main, because the callbacks write
            // LiveData with setValue.
            launch (Dispatchers.Main){
                val auth1 =
                    AuthObjX( auth.expirationDate , auth.sign , auth.token)

                val params = RequestDataMobileConsole(
                    auth1, "false", addFleetList,
                    fleetIdCorrected.toString(), "5", "0",
                    "0", "100", ""
                )

                dataMobileConsoleRepository.getDataMobileConsoleDevices(params,
                    object : DataMobileConsoleRepository.ListenerDataMobileConsoleDevices {

                        override fun onResponseSuccessfulDataMobileDevices(response: ArrayList<DataMobileDevice>) {
                            Utils().printLog(debugTag+ ": requestDataMobileConsoleDevices: onResponseSuccessfulDataMobileDevices")
                            // put response data in the devices list of this fleet
                            _mShowProgress.value = false
                            // Throws IndexOutOfBoundsException if fleetsList has shrunk below
                            // groupIndex since the request was made.
                            fleetsList[groupIndex].children = response


                            _mUpdateDisplayFleetsInfo.value = true
                        }

                        // Errors leave the fleet's existing children in place; only the progress
                        // bar is hidden.
                        override fun onResponseErrorDataMobileDevices(error: Int, message: String) {
                            Utils().printLog(debugTag + ": requestDataMobileConsoleDevices: onResponseErrorDataMobileDevices")
                            _mShowProgress.value = false
                            // represents the case of invalid or expired session token happening
                            if (error == 202 ||
                                error == 203) {
                                // keep pending update and call the common error handler
                                // waiting for the session to refresh and update the request
                                tempFleetId = fleetId
                                tempGroupIndex = groupIndex
                                // Code 21 makes delayedTaskHandler reload this fleet's devices
                                // with the stored fleet id and group index.
                                tempUpdate = 21
                            }
                            // report exception and handle accordingly
                            commonRequestErrorsHandler(error,message)
                        }
                    }
                )
            }

        }
    }

    // fetch all fleets request and the id for all the devices
    fun requestDataMobileConsoleFleet() {
        // Runs a search: the response replaces fleetsList, and a successful response is also saved
        // as a recent search.
        Utils().printLog(debugTag + ": requestDataMobileConsoleFleet")
        // first of all show the progress bar
        _mShowProgress.value = true

        val addFleetList = ArrayList<DicParam>()
        addFleetList.add(DicParam("AddFleetList", "FLEET"))

        // As in requestDataMobileConsoleDevices, only vehicle searches pass searchText to the
        // server.
        if (dataSearchBy.byVehicle) // search terms and will only want mobile devices
            addFleetList.add(DicParam("FilterVehNam", searchText))

        // The IO coroutine only launches a child on Main, where the request is built and sent.
        viewModelScope.launch (Dispatchers.IO) {

            launch (Dispatchers.Main){
                // The initializer reads the inherited auth property, because a local variable is
                // not in scope inside its own initializer.
                val auth =
                    AuthObjX( auth.expirationDate , auth.sign , auth.token)

                val params = RequestDataMobileConsole(
                    auth, "false", addFleetList, "0",
                    "1", "0", "0", "100", ""
                )

                dataMobileConsoleRepository.getDataMobileConsoleFleets(params,
                    object : DataMobileConsoleRepository.ListenerDataMobileConsoleFleets {

                        // The order matters: fleetsList is refilled before observers are told to
                        // reload, and the view is chosen from the new contents before the search
                        // term is saved.
                        override fun onResponseSuccessfulDataMobileFleets(response: ArrayList<DataMobileFleet>) {
                            Utils().printLog(debugTag+ ": requestDataMobileConsoleFleet: onResponseSuccessfulDataMobileFleets")
                            // first of all hide the progress bar
                            _mShowProgress.value = false
                            fleetsList.clear()
                            // add all the new objects
                            fleetsList.addAll(response)
                            // update sort preferences here because we have the fleet data and ready
                            _mUpdateSortPreferences.value = true
                            // tell observer to reload the fleets info
                            _mReloadFleetsInfo.value = true
                            // show the results or the no results view
                            checkSearchResultContentsAndConfigView()
                            // add a search entry to the local list
                            saveSearchTerm()
                        }

                        // Any error empties fleetsList, asks for a reload and shows view 2 before
                        // the common handler runs; 202 and 203 also set code 20 so that the whole
                        // fleet search is repeated.
                        override fun onResponseErrorDataMobileFleets(error: Int, message: String) {
                            Utils().printLog(debugTag + ": requestDataMobileConsoleFleet: onResponseErrorDataMobileFleets")
                            // first of all hide the progress bar
                            _mShowProgress.value = false
                            _mReloadFleetsInfo.value = true
                            fleetsList.clear()
                            checkSearchResultContentsAndConfigView()
                            // represents the case of invalid or expired session token happening
                            // keep pending update and call the common error handler
                            if (error == 202 ||
                                error == 203
                            ) {
                                // waiting for the session to refresh and update the request
                                tempUpdate = 20
                            }
                            // report exception and handle accordingly
                            commonRequestErrorsHandler(error,message)
                        }
                    }
                )
            }
        }
    }

    /**
     * Required by RequesterViewModel; this screen does nothing when the token is loaded.
     */
    override fun afterTokenLoaded() {
        // nothing to do here
    }

    /**
     * Replays the request named by tempUpdate with its stored arguments; 0 or any other code does
     * nothing.
     */
    override fun delayedTaskHandler() {
        when (tempUpdate) {
            20 ->
                requestDataMobileConsoleFleet()
            21 ->
                requestDataMobileConsoleDevices(
                    tempFleetId, tempGroupIndex
                )
            22 ->
                requestDataMobileConsoleDeviceDetail(
                    tempVehId,
                    tempGroupIndex,
                    tempChildIndex,
                    tempFixed
                )
        }
    }
}
