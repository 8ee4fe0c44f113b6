/*
 * Backs the map screen by connecting shared repositories and use cases to LiveData that the
 * fragment observes, and by working out the safe parking state of the selected vehicle. config
 * must run before any method that touches the lateinit use cases, because it is what loads the
 * user, the saved filter parameters and the policies. Map readiness and parameter readiness are
 * two separate flags, and only their conjunction is published through mReadyToDoRequests. Safe
 * parking data flows from getSafeParkingRequest into mSafeParkingDetails, then through
 * setSafeParkingFromDetails into mSafeParkingStatus, which setVehicleCmpID also recomputes. Failed
 * requests with code 202 or 203 record a tempUpdate value that delayedTaskHandler later maps back
 * to the request to repeat.
 */
package com.co.melrevio.viewModel

import android.app.Activity
import android.app.Application
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.entities.DataMobileFleet
import com.co.melrevio.model.entities.PolicyFullDetailsData
import com.co.melrevio.model.retrofit.AuthObjX
import com.co.melrevio.model.retrofit.DicParam
import com.co.melrevio.model.retrofit.RequestDataMobileConsole
import com.co.melrevio.model.retrofit.RequestDataMobileLocationCache
import com.co.melrevio.model.retrofit.RequestGetAvailableCommands
import com.co.melrevio.model.retrofit.RequestGetSafeParking
import com.co.melrevio.model.retrofit.RequestSaveSafeParking
import com.co.melrevio.model.retrofit.ResponseCodeDesc
import com.co.melrevio.model.retrofit.ResponseSafeParking
import com.co.melrevio.model.retrofit.SafeParkingDetails
import com.co.melrevio.repositories.AppConfigRepository
import com.co.melrevio.repositories.CommandsRepository
import com.co.melrevio.repositories.DataMobileConsoleRepository
import com.co.melrevio.repositories.DataMobileLocationCacheRepository
import com.co.melrevio.repositories.GetLocationDeviceRepository
import com.co.melrevio.repositories.GetSafeParkingRepository
import com.co.melrevio.repositories.PoliciesRepository
import com.co.melrevio.repositories.SafeParkingRepository
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.GetUpdatedPoliciesUseCase
import com.co.melrevio.usecases.LocationManagerUseCase
import com.co.melrevio.usecases.PermissionsManager
import com.co.melrevio.usecases.SafeParkingBroadcasterUseCase
import com.co.melrevio.usecases.user.UserDetailsUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Response

/**
 * View model for the Maps screen
 */
class MapsViewModel(application: Application) : RequesterViewModel(application) {

    /**
     * Starts empty and is replaced as a whole, never merged, by the policies use case from
     * IO-dispatcher coroutines in config and getDataMobileDeviceDetail, so a reader may see the
     * previous list until a refresh finishes.
     */
    var policies: List<PolicyFullDetailsData> = emptyList()
        private set
    /**
     * LiveData that holds the DicParams
     */
    private val _mDicParams = MutableLiveData<ArrayList<DicParam>>()
    val mDicParams: LiveData<ArrayList<DicParam>>
        get() = _mDicParams

    /**
     * LiveData to inform the fragment that is ready to start the request
     */
    private val _mReadyToDoRequests = MutableLiveData<Boolean>()
    /**
     * True only while the last values given to both setMapViewReady and setDicParamsReady were
     * true.
     */
    val mReadyToDoRequests: LiveData<Boolean>
        get() = _mReadyToDoRequests

    /**
     * LiveData for the Safe parking status
     */
    private val _mSafeParkingStatus = MutableLiveData<SafeParkingViewModel.SafeParkingStatus>()
    /**
     * Usually computed by setSafeParkingFromDetails, except that the user loading callback in
     * config sets SERVICE_DISABLED_FOR_CURRENT_USER directly.
     */
    val mSafeParkingStatus: LiveData<SafeParkingViewModel.SafeParkingStatus>
        get() = _mSafeParkingStatus

    /**
     * LiveData for the Safe parking details
     */
    private val _mSafeParkingDetails = MutableLiveData<SafeParkingDetails>()
    /**
     * Null means the vehicle in vehicleID has no active safe parking; getSafeParkingRequest fills
     * it from the response body's dynamicJson.
     */
    val mSafeParkingDetails: LiveData<SafeParkingDetails>
        get() = _mSafeParkingDetails

    /**
     * LiveData to hold the fleets
     */
    private val _mFleetList = MutableLiveData<List<DataMobileFleet>>()
    /**
     * Exposes the backing field _mFleetList, which only requestDataMobileConsoleFleet writes.
     */
    val mFleetsList: LiveData<List<DataMobileFleet>>
        get() = _mFleetList

    /**
     * The class simple name, used as the prefix of every log line here.
     */
    val debugTag: String? = MapsViewModel::class.simpleName
    private val appConfigRepository: AppConfigRepository
    /**
     * One of the two flags ANDed into mReadyToDoRequests; it starts false until setDicParamsReady
     * is called.
     */
    private var dicParamsReady = false
    var mapType = 0
    private var mapViewReady = false
    /**
     * Holds a code for the request to repeat: delayedTaskHandler reruns getSafeParkingRequest for
     * 80 and deleteSafeParkingRequest for 81, while the fleet error path stores 7.
     */
    var tempUpdate = 0
    /**
     * Compared with the user's person ID to decide whether safe parking is usable; only
     * setVehicleCmpID changes it.
     */
    private var vehicleCmpID = 0

    /**
     * Vehicle ID for the safe parking requests
     */
    var vehicleID = 0L

    /**
     * Var to control if the filter is already enabled
     */
    var isAnyFilterEnable = false

    /**
     * These lateinit use cases are assigned only inside config, so any method that reaches them
     * before config has done so throws UninitializedPropertyAccessException.
     */
    private lateinit var locationManagerUseCase: LocationManagerUseCase
    private lateinit var userDetailsUseCase: UserDetailsUseCase
    private lateinit var getPolicesUseCase: GetUpdatedPoliciesUseCase

    //use case to confirm the safe parking responses to its listener
    private lateinit var safeParkingBroadcasterUseCase: SafeParkingBroadcasterUseCase

    var deviceId: String = ""

    /**
     * Internal rather than private, so other code in the module can call the console repository
     * directly.
     */
    internal val dataMobileConsoleRepository: DataMobileConsoleRepository
    private var getLocationDeviceRepository: GetLocationDeviceRepository

    private var commandsRepository: CommandsRepository

    /**
     * Repository for Safe parking locations
     */
    private var getSafeParkingRepository: GetSafeParkingRepository
    private var safeParkingRepository: SafeParkingRepository
    private var cacheRepository: DataMobileLocationCacheRepository

    /**
     * Every repository except the app config one is obtained through getInstance with the
     * application; the app config repository is built from the application context and a new
     * AppSpace.
     */
    init {
        appConfigRepository = AppConfigRepository(getApplication<AppSpace>().applicationContext, AppSpace(getApplication()))
        dataMobileConsoleRepository = DataMobileConsoleRepository.getInstance(application)
        cacheRepository = DataMobileLocationCacheRepository.getInstance(application)
        getLocationDeviceRepository = GetLocationDeviceRepository.getInstance(application)
        commandsRepository = CommandsRepository.getInstance(application)
        getSafeParkingRepository = GetSafeParkingRepository.getInstance(application)
        safeParkingRepository = SafeParkingRepository.getInstance(application)
    }


    /**
     * Initializes the use cases and starts the background loads only while no auth object is
     * loaded, so a call made after auth is in place skips straight to parentConfig.
     */
    fun config() {

        Utils().printLog(debugTag + ": config: mIsAuthLoaded: ${mIsAuthLoaded.value}")
        if (mIsAuthLoaded.value != true) {

            //get user details
            userDetailsUseCase = UserDetailsUseCase(getApplication())
            userDetailsUseCase.loadUserFromLocalDatabase {
                //the callback sets the safe parking status as disabled for the current user
                _mSafeParkingStatus.value = SafeParkingViewModel.SafeParkingStatus.SERVICE_DISABLED_FOR_CURRENT_USER
            }

            safeParkingBroadcasterUseCase = SafeParkingBroadcasterUseCase(getApplication())

            //initialize the locationManagerUseCase variable
            locationManagerUseCase = LocationManagerUseCase()

            // Initialize the policies use case with the required repositories
            val policiesRepository = PoliciesRepository()
            getPolicesUseCase = GetUpdatedPoliciesUseCase(policiesRepository, appConfigRepository)

            //load the dicParams from the saved filter preferences, they will be sent in the usual requests
            viewModelScope.launch(Dispatchers.IO) {

                // The database read runs on the IO dispatcher; LiveData is then written back on
                // Main, because setValue must run on the main thread.
                val db = AppSpace(getApplication())
                val prefFilterDao = db.dataFilterPrefDao()
                val info = prefFilterDao.getAll()
                // With no saved filter nothing is posted and dicParamsReady keeps its value, so
                // mReadyToDoRequests cannot turn true until something else calls
                // setDicParamsReady(true).
                if (!info.isNullOrEmpty()) {
                    val dicParamFleet = DicParam("AddFleetList", "BASIC_FLEET")
                    // Only the first stored filter row is used, and the BASIC_FLEET parameter is
                    // passed to it to build the list.
                    val dicParams = info[0].getDicParamsForFilter(dicParamFleet)
                    launch(Dispatchers.Main) {
                        _mDicParams.value = dicParams
                        setDicParamsReady(true)
                        Utils().printLog(debugTag + ": " + _mDicParams.value)
                        _mReadyToDoRequests.value = false
                    }
                }

                // Get updated policies using the use case
                policies = getPolicesUseCase.invoke(getApplication())
            }
        }
        // Runs on every call, whether or not the initialization block above was skipped.
        parentConfig()
    }

    /**
     * Depends on config having assigned locationManagerUseCase first.
     */
    fun isLocationEnable(context: Context): Boolean {
        return locationManagerUseCase.isLocationEnabled(context)
    }

    fun getLocationDevice(veh_id: String, listener: GetLocationDeviceRepository.OnListenerLocationDevice) {
        getLocationDeviceRepository.getLocationDevice(veh_id, listener)
    }

    fun requestEnableDeviceLocation(context: Context, ) {
        locationManagerUseCase.showLocationDisabledDialog(context)
    }

    fun getAvailableCommandsApp(request: RequestGetAvailableCommands, listener: CommandsRepository.OnListenerAvailableCommands) {
        commandsRepository.getAvailableCommandsApp(request, listener)
    }

    /**
     * Publishes the AND of both flags: a map that is ready while parameters are still false yields
     * false, and a later setDicParamsReady(true) then flips it to true.
     */
    fun setMapViewReady(value: Boolean) {
        mapViewReady = value
        _mReadyToDoRequests.value = value && dicParamsReady
    }

    /**
     * Mirrors setMapViewReady, so the order of the two calls does not matter; both flags just have
     * to end up true.
     */
    fun setDicParamsReady(value: Boolean) {
        dicParamsReady = value
        _mReadyToDoRequests.value = mapViewReady && value
    }

    /**
     * Changing the vehicle's company ID recomputes the status against the current details, which
     * requires config to have set userDetailsUseCase.
     */
    fun setVehicleCmpID(cmpID: Int) {
        vehicleCmpID = cmpID
        setSafeParkingFromDetails()
    }

    fun checkNeededPermissions(activity: Activity): Boolean {
        return PermissionsManager.requestLocationPermissions(activity)
    }
    
    /**
     * This method will set the safe parking status based on the safe parking details,
     * the current user and the company of the vehicle
     */
    private fun setSafeParkingFromDetails() {
        // With no details there are only two outcomes: AVAILABLE_AND_NOT_ENABLED when vehicleCmpID
        // equals getPersonID(), and SERVICE_DISABLED_FOR_CURRENT_USER otherwise.
        if (mSafeParkingDetails.value == null) {
            if (vehicleCmpID == userDetailsUseCase.getPersonID())
                _mSafeParkingStatus.value = SafeParkingViewModel.SafeParkingStatus.AVAILABLE_AND_NOT_ENABLED
            else
                _mSafeParkingStatus.value = SafeParkingViewModel.SafeParkingStatus.SERVICE_DISABLED_FOR_CURRENT_USER
            return
        }

        // With details, the two ifs below are mutually exclusive, so exactly one assignment runs.
        // A match between the details' userID and getUserID() picks ENABLED_BY_CURRENT_USER, and a
        // mismatch picks ENABLED_BY_ANOTHER_USER, but each applies only when vehicleCmpID equals
        // getPersonID(). For example, a details userID of 5, a current user of 7 and matching
        // person IDs give AVAILABLE_AND_ENABLED_BY_ANOTHER_USER.
        mSafeParkingDetails.value?.let {
            if (userDetailsUseCase.getUserID() == it.userID) {
                if (vehicleCmpID == userDetailsUseCase.getPersonID())
                    _mSafeParkingStatus.value = SafeParkingViewModel.SafeParkingStatus.AVAILABLE_ENABLED_BY_CURRENT_USER
                else
                    _mSafeParkingStatus.value = SafeParkingViewModel.SafeParkingStatus.SERVICE_DISABLED_FOR_CURRENT_USER
            }

            if (userDetailsUseCase.getUserID() != it.userID) {
                if (vehicleCmpID == userDetailsUseCase.getPersonID())
                    _mSafeParkingStatus.value = SafeParkingViewModel.SafeParkingStatus.AVAILABLE_AND_ENABLED_BY_ANOTHER_USER
                else
                    _mSafeParkingStatus.value = SafeParkingViewModel.SafeParkingStatus.SERVICE_DISABLED_FOR_CURRENT_USER
            }
        }
    }

    /**
     * This method does the RequestGetSafeParking to consume the rest API
     */
    fun getSafeParkingRequest() {
        // Both guards log and return, leaving the current details and status untouched.
        if (mIsAuthLoaded.value != true) {
            Utils().printLog("$debugTag: getSafeParkingRequest: View model has not loaded auth object and can't do any request")
            return
        }

        if (vehicleID == 0L) {
            Utils().printLog("$debugTag: getSafeParkingRequest: can't do the request. vehicleID = $vehicleID")
            return
        }

        // The expiration date, sign and token come from the inherited auth object and are wrapped
        // into the request.
        val authObjX = AuthObjX(auth.expirationDate, auth.sign, auth.token)
        val requestGetSafeParking = RequestGetSafeParking(authObjX, vehicleID)
        getSafeParkingRepository.getSafeParkingRequest(requestGetSafeParking, object : GetSafeParkingRepository.OnGetSafeParkingResponseListener {
            override fun onResponseSuccessFull(response: Response<ResponseSafeParking>) {
                Utils().printLog("$debugTag: getSafeParkingRequest: onResponseSuccessFull: response = $response")
                // A missing body also counts as no active safe parking, since the safe call then
                // yields null.
                if (response.body()?.dynamicJson == null) {
                    //There's no active safe parking
                    Utils().printLog("$debugTag: getSafeParkingRequest: onResponseSuccessFull: vehicle has not Safe parking Active")
                    _mSafeParkingDetails.value = null
                } else {
                    //There's an active safe parking
                    Utils().printLog("$debugTag: getSafeParkingRequest: onResponseSuccessFull: vehicle has Safe parking Active")
                    Utils().printLog("$debugTag: getSafeParkingRequest: onResponseSuccessFull: current user = ${userDetailsUseCase.getUserID()}")
                    Utils().printLog("$debugTag: getSafeParkingRequest: onResponseSuccessFull: safe parking user = ${response.body()?.dynamicJson?.userID}")
                    _mSafeParkingDetails.value = response.body()?.dynamicJson
                }
                // Runs after the details are stored so that the status reads the new value; this
                // relies on setValue updating the LiveData immediately.
                setSafeParkingFromDetails()
                Utils().printLog("$debugTag: getSafeParkingRequest: status = ${_mSafeParkingStatus.value}")
            }

            override fun onResponseError(error: Int, message: String) {
                Utils().printLog("$debugTag: getSafeParkingRequest: onResponseError: response = $message")
                // Recording 80 before the common handler runs lets delayedTaskHandler repeat this
                // fetch later.
                if (error == 202 || error == 203) {
                    tempUpdate = 80
                }
                commonRequestErrorsHandler(error, message)
            }
        })
    }

    /**
     * This method consume the service GetDataMobileConsoleDeviceDetail to get more details about the specified vehicle
     */
    fun getDataMobileDeviceDetail(request: RequestDataMobileConsole, listener: DataMobileConsoleRepository.ListenerDataMobileConsoleDeviceDetail) {

        // refresh the policies in the background
        viewModelScope.launch(Dispatchers.IO) {
            // This refresh does not wait for the request below, so policies may still hold the
            // previous list when the detail listener fires.
            policies = getPolicesUseCase.invoke(getApplication())
        }
        dataMobileConsoleRepository.getDataMobileConsoleDeviceDetail(request, listener)
    }

    /**
     * This method consume the getDataMobileConsoleClusterRequest service
     */
    fun getDataMobileDevicesCluster(request: RequestDataMobileConsole, listener: DataMobileConsoleRepository.ListenerDataMobileConsoleDevicesCluster) {
        dataMobileConsoleRepository.getDataMobileConsoleDevicesCluster(request, listener)
    }

    fun getDataMobileDevices(request: RequestDataMobileConsole, listener: DataMobileConsoleRepository.ListenerDataMobileConsoleDevices) {
        dataMobileConsoleRepository.getDataMobileConsoleDevices(request, listener)
    }

    /**
     * This method consume the getDataMobileConsoleFleets service
     */
    fun requestDataMobileConsoleFleet() {
        viewModelScope.launch(Dispatchers.IO) {
            var dicParamList: ArrayList<DicParam>
            // Uses FLEET rather than the BASIC_FLEET parameter that config uses, merged into the
            // first saved filter row if one exists and otherwise sent on its own.
            val dicParamsFleet = DicParam("AddFleetList", "FLEET")
            val appSpace = AppSpace(getApplication())
            val prefFilterDao = appSpace.dataFilterPrefDao()
            val info = prefFilterDao.getAll()
            dicParamList = if (!info.isNullOrEmpty()) {
                info[0].getDicParamsForFilter(dicParamsFleet)
            } else {
                arrayListOf(dicParamsFleet)
            }

            launch(Dispatchers.Main) {
                val obj = AuthObjX(auth.expirationDate, auth.sign, auth.token)
                // dicParamList is the only argument that varies; every other value is a fixed
                // literal for each fleet request.
                val requestObjConsole = RequestDataMobileConsole(obj, "false", dicParamList, "0", "1", "0", "0", "100", "")
                dataMobileConsoleRepository.getDataMobileConsoleFleets(
                    requestObjConsole,
                    object : DataMobileConsoleRepository.ListenerDataMobileConsoleFleets {
                        override fun onResponseSuccessfulDataMobileFleets(response: ArrayList<DataMobileFleet>) {
                            Utils().printLog("$debugTag: requestDataMobileConsoleFleet:  = ${response}")
                            // Replaces the whole list with the response, which observers of
                            // mFleetsList then receive.
                            _mFleetList.value = response
                        }

                        override fun onResponseErrorDataMobileFleets(error: Int, message: String) {
                            Utils().printLog("$debugTag: requestDataMobileConsoleFleet: onResponseErrorDataMobileFleets")
                            // Stores 7 for these codes before the shared error handling runs.
                            if (error == 202 || error == 203) {
                                tempUpdate = 7
                            }
                            commonRequestErrorsHandler(error, message)
                        }
                    })
            }
        }
    }

    /**
     * This method consume the DataMobileLocationCacheRequest service
     */
    fun getDataMobileLocationCache(request: RequestDataMobileLocationCache, listener: DataMobileLocationCacheRepository.ListenerDataMobileLocation) {
        cacheRepository.getDataMobileLocationCache(request, listener)
    }

    /**
     * This method does the RequestSaveSafeParking to consume the rest API
     */
    fun deleteSafeParkingRequest() {
        val authObjX = AuthObjX(auth.expirationDate, auth.sign, auth.token)
        // Removal goes through the save request, carrying the current vehicleID, 0.0 for both
        // coordinates and an empty string.
        val requestSaveSafeParking = RequestSaveSafeParking(authObjX, vehicleID, 0.0, 0.0, "")
        safeParkingRepository.saveSafeParkingRequest(requestSaveSafeParking, object : SafeParkingRepository.OnSaveSafeParkingResponseListener {
            override fun onResponseSuccessFull(response: Response<ResponseCodeDesc>) {
                Utils().printLog("$debugTag: deleteSafeParkingRequest: onResponseSuccessFull: response = $response")
                // The broadcaster gets true only after the toast on success; on error it gets
                // false before tempUpdate and the common handler run.
                Utils().showCustomToast(R.string.safe_parking_correct_delete_request)
                //confirm the successful response to the safe parking listener
                safeParkingBroadcasterUseCase.confirmResponseToSafeParkingListener(true)
            }

            override fun onResponseError(error: Int, message: String) {
                Utils().printLog("$debugTag: deleteSafeParkingRequest: onResponseError: response = $message")
                //confirm the failed response to the safe parking listener
                safeParkingBroadcasterUseCase.confirmResponseToSafeParkingListener(false)
                // 81 maps back to this method in delayedTaskHandler, so it is the delete that gets
                // repeated, not the fetch.
                if (error == 202 || error == 203) {
                    tempUpdate = 81
                }
                commonRequestErrorsHandler(error, message)
            }
        })
    }

    /**
     * Fetches safe parking as soon as a token is available; while vehicleID is still 0, the call
     * only logs and returns.
     */
    override fun afterTokenLoaded() {
        getSafeParkingRequest()
    }

    override fun delayedTaskHandler() {
        // Only 80 and 81 trigger work here; any other value, including 7, does nothing.
        when (tempUpdate) {
            80 -> getSafeParkingRequest()
            81 -> deleteSafeParkingRequest()
        }
    }
}
