/*
 * Drives a speed dashboard: it asks the speed repository for devices in three fixed speed bands,
 * counts them for a half pie chart, fetches status data for the speed range buttons, and loads
 * detail for one device in a filtered list. Each repository call reports back through a listener,
 * whose callbacks store results in public fields and raise LiveData flags for the observer. config
 * must run first, because it creates the handlers and use cases that the periodic updaters and the
 * map jump need. Errors 202 and 203 record in tempUpdate which request to repeat, and
 * delayedTaskHandler later replays it.
 */
package com.co.melrevio.viewModel

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.co.melrevio.model.entities.DataChartValues
import com.co.melrevio.model.retrofit.AuthObjX
import com.co.melrevio.model.retrofit.DicParam
import com.co.melrevio.model.retrofit.RequestDataMobileConsole
import com.co.melrevio.model.retrofit.RequestDataMobileStatus
import com.co.melrevio.model.roomdao.DataMobileDevice
import com.co.melrevio.model.roomdao.DataMobileDeviceDetail
import com.co.melrevio.model.roomdao.DataMobileStatus
import com.co.melrevio.repositories.DataMobileConsoleRepository
import com.co.melrevio.repositories.DataMobileSpeedRepository
import com.co.melrevio.repositories.DataMobileStatusRepository
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.JumpToMapUseCase
import com.co.melrevio.usecases.user.UserDetailsUseCase

/**
 * Extends RequesterViewModel, which supplies auth, mIsAuthLoaded, parentConfig and
 * commonRequestErrorsHandler, all used below.
 */
class SpeedViewModel(application: Application) : RequesterViewModel(application) {

    /**
     * simpleName is null for anonymous classes, so the tag falls back to an empty string and
     * logging still works.
     */
    private val debugTag = SpeedViewModel::class.simpleName ?: ""

    private var dataMobileSpeedRepository: DataMobileSpeedRepository =
        DataMobileSpeedRepository.getInstance(application)
    private var dataMobileConsoleRepository: DataMobileConsoleRepository =
        DataMobileConsoleRepository.getInstance(application)
    private var dataMobileStatusRepository: DataMobileStatusRepository =
        DataMobileStatusRepository.getInstance(application)

    /**
     * Both are lateinit and are created only in config, so touching either handler before config
     * throws. Both post to the main looper, so the periodic runnables run on the main thread.
     */
    private lateinit var mHandlerDataPieChart: Handler
    private lateinit var mHandlerDataSpeedStatus: Handler
    /**
     * Kept so stopPeriodicUpdaters can remove exactly the runnable that was posted. Each is null
     * until startPeriodicUpdaters first runs.
     */
    private var mRunnableDataPieChart: Runnable? = null
    private var mRunnableDataSpeedStatus: Runnable? = null

    /**
     * Each band is a "min,max" string. It is sent as the FilterSpeed value and is also compared by
     * equality in the pie chart callback to pick which count to fill, so the strings must match
     * exactly.
     */
    private val chartGreenSpeedRange = "0,69"
    private val chartYellowSpeedRange = "70,89"
    private val chartRedSpeedRange = "90,500"
    private val chartSpeedRanges = listOf(chartGreenSpeedRange, chartYellowSpeedRange, chartRedSpeedRange)
    /**
     * Remembers the band of the last filtered request that failed with 202 or 203, so
     * delayedTaskHandler can repeat that request.
     */
    private var tempSpeedRange = ""

    private lateinit var jumpToMapUseCase: JumpToMapUseCase

    private lateinit var userDetailsUseCase: UserDetailsUseCase

    /**
     * Holds the count per band for the pie chart. A value of -1 marks a band whose response has
     * not arrived yet.
     */
    var dataChartValues = DataChartValues()
    var dataMobileStatusList: ArrayList<DataMobileStatus> = ArrayList()
    var devicesFilteredList: ArrayList<DataMobileDevice> = ArrayList()
    /**
     * Set to true on every successful status response; nothing in this class sets it back to
     * false.
     */
    var animateChart = false
    /**
     * Shown on the first config and hidden by whichever response or error arrives first. The pie
     * chart success path hides it only once all three counts are in.
     */
    private val _mShowProgress = MutableLiveData<Boolean>()
    val mShowProgress: LiveData<Boolean>
        get() = _mShowProgress
    /* Trigger for updating the filtered vehicles (devicesFilteredList) */
    private val _mUpdateFilteredVehicles = MutableLiveData<Boolean>()
    val mUpdateFilteredVehicles: LiveData<Boolean>
        get() = _mUpdateFilteredVehicles
    private val _mShowHalfPieChart = MutableLiveData<Boolean>()
    val mShowHalfPieChart: LiveData<Boolean>
        get() = _mShowHalfPieChart
    /* Trigger for updating speed ranges buttons */
    private val _mUpdateSpeedRangesButtons = MutableLiveData<Boolean>()
    val mUpdateSpeedRangesButtons: LiveData<Boolean>
        get() = _mUpdateSpeedRangesButtons
    /**
     * Filled only after the local user record has loaded in config.
     */
    private val _mIsSeeLocationFromSensorsAllowed = MutableLiveData<Boolean>()
    val mIsSeeLocationFromSensorsAllowed: LiveData<Boolean>
        get() = _mIsSeeLocationFromSensorsAllowed
    /**
     * True only when the last filtered-by-speed response held at least one device.
     */
    private val _mIsFilteredDevicesLayoutVisible = MutableLiveData<Boolean>()
    val mIsFilteredDevicesLayoutVisible: LiveData<Boolean>
        get() = _mIsFilteredDevicesLayoutVisible

    /* Request to repeat in delayedTaskHandler() after a 202/203 error */
    private var tempUpdate = 0

    /**
     * The guard runs setup only while mIsAuthLoaded has no value, so repeated calls keep the
     * existing handlers and use cases. parentConfig is called every time.
     */
    fun config() {
        if (mIsAuthLoaded.value == null) {
            Utils().printLog("$debugTag: config")
            _mShowProgress.setValue(true)
            setShowNoInternetToast(false)
            mHandlerDataPieChart = Handler(Looper.getMainLooper())
            mHandlerDataSpeedStatus = Handler(Looper.getMainLooper())
            userDetailsUseCase = UserDetailsUseCase(getApplication())
            // The permission flag is set inside the callback, once the user record is loaded, not
            // when config returns.
            userDetailsUseCase.loadUserFromLocalDatabase {
                _mIsSeeLocationFromSensorsAllowed.value = userDetailsUseCase.isSeeLocationFromSensorsAllowed()
            }
            jumpToMapUseCase = JumpToMapUseCase(getApplication())
        }
        parentConfig()
    }

    /**
     * Once the token is loaded, the first status request fires, which fills the speed range
     * buttons.
     */
    override fun afterTokenLoaded() = requestDataMobileStatus()

    /**
     * Both public entry points do nothing unless mIsAuthLoaded is exactly true; a null or false
     * value skips the request.
     */
    fun requestDataForSpeedButtons() {
        if (mIsAuthLoaded.value == true)
            requestDataMobileStatus()
    }

    fun requestDataForPieChart() {
        if (mIsAuthLoaded.value == true)
            requestDataValuesForPieChart()
    }

    /**
     * Neither updater fires right away. The first request goes out 40000 ms after this call and
     * then every 40 s after that. This requires config to have run.
     */
    fun startPeriodicUpdaters() {
        runRequestDataMobileStatus()
        runRequestDataValuesForPieChart()
    }

    /**
     * Removes only the runnables currently stored. A null runnable means that updater was never
     * started.
     */
    fun stopPeriodicUpdaters() {
        mRunnableDataPieChart?.let { mHandlerDataPieChart.removeCallbacks(it) }
        mRunnableDataSpeedStatus?.let { mHandlerDataSpeedStatus.removeCallbacks(it) }
    }

    /*  Version with periodic update */
    private fun runRequestDataValuesForPieChart() {
        // The runnable reposts itself after each request, so the cycle keeps running until
        // removeCallbacks stops it.
        mRunnableDataPieChart = Runnable {
            requestDataValuesForPieChart()
            mHandlerDataPieChart.postDelayed(mRunnableDataPieChart!!, 40000)
        }
        mHandlerDataPieChart.postDelayed(mRunnableDataPieChart!!, 40000)
    }
    private fun runRequestDataMobileStatus() {
        mRunnableDataSpeedStatus = Runnable {
            requestDataMobileStatus()
            mHandlerDataSpeedStatus.postDelayed(mRunnableDataSpeedStatus!!, 40000)
        }
        mHandlerDataSpeedStatus.postDelayed(mRunnableDataSpeedStatus!!, 40000)
    }

    /**
     * Sets the deployed state of the mobile device.
     */
    private fun setDeployedToDevice(childIndex: Int, value: Boolean) {
        // The flag is stored as the text "true" or "false", which the toggle in the detail
        // callback reads back.
        if (value) devicesFilteredList[childIndex].deployed = "true"
        else devicesFilteredList[childIndex].deployed = "false"
    }

    /**
     * Needs config to have created the use case first.
     */
    fun jumpToMapOneDevice(device: DataMobileDevice) = jumpToMapUseCase.launcherMapOneDevice(device)

    /* Resets the trigger for updating the filtered vehicles */
    fun updatingFilteredVehicles() { _mUpdateFilteredVehicles.value = false }

    /* Requests */
    //region
    /**
     * Request devices filtered by speed range.
     * @param speedRange String. "0,69", "70,89" or "90,500"
     */
    fun requestDataDevicesFilteredBySpeedRange(speedRange: String) {
        Utils().printLog("$debugTag: requestDataDevicesFilteredBySpeedRange")
        // Built from the auth values as they are at the moment of the call.
        val authObj = AuthObjX(
            auth.expirationDate, auth.sign, auth.token
        )
        val addFleetList = DicParam("AddFleetList","BASIC")
        val filterSpeed = DicParam("FilterSpeed", speedRange)
        val dicParams = arrayListOf(addFleetList, filterSpeed)
        // Uses the same positional arguments as the pie chart request and differs only in the
        // FilterSpeed value.
        val requestData = RequestDataMobileConsole(
            authObj, "false", dicParams, "0", "1", "0", "0", "100", ""
        )
        dataMobileSpeedRepository.getDataMobileFilteredBySpeedRange(requestData,
            object : DataMobileSpeedRepository.ListenerDataMobileFilteredBySpeedRange {
                override fun onResponseSuccessfulMobileFilteredBySpeedRange(response: ArrayList<DataMobileDevice>) {

                    Utils().printLog("$debugTag: requestDataDevicesFilteredBySpeedRange: onResponseSuccessfulMobileFilteredBySpeedRange")

                    // Replaces the list instead of editing it. Detail requests started against the
                    // old list then see a different reference and drop their result.
                    devicesFilteredList = response
                    _mIsFilteredDevicesLayoutVisible.value = !devicesFilteredList.isNullOrEmpty()

                    _mShowProgress.value = false
                    _mUpdateFilteredVehicles.value = true
                }
                override fun onResponseErrorMobileFilteredBySpeedRange(error: Int, message: String) {
                    Utils().printLog("$debugTag: requestDataDevicesFilteredBySpeedRange: onResponseErrorMobileFilteredBySpeedRange")
                    _mShowProgress.value = false

                    // Only 202 and 203 arm a retry; code 8 tells delayedTaskHandler to repeat this
                    // call with the saved band. All codes still reach the shared handler.
                    if (error == 202 || error == 203) {
                        tempSpeedRange = speedRange
                        tempUpdate = 8
                    }

                    commonRequestErrorsHandler(error, message)
                }
            }
        )
    }

    private fun requestDataValuesForPieChart() {

        // Resetting the counts to -1 and clearing both flags starts a new round. Otherwise, counts
        // left from a previous round would mark the chart complete too early.
        dataChartValues.apply {
            green = -1
            yellow = -1
            red = -1
            complete = false
            failed = false
        }

        // The three requests are sent one after another without waiting, so their answers may
        // arrive in any order.
        for (spRa in chartSpeedRanges) requestDataValuesForPieChartRange(spRa)
    }

    private fun requestDataValuesForPieChartRange(requestedSpeedRange: String) {

        val authObj = AuthObjX(
            auth.expirationDate, auth.sign, auth.token
        )
        val addFleetList = DicParam("AddFleetList","BASIC")
        val filterSpeed = DicParam("FilterSpeed", requestedSpeedRange)
        val dicParams = arrayListOf(addFleetList, filterSpeed)

        val requestData = RequestDataMobileConsole(
            authObj, "false", dicParams, "0", "1", "0", "0", "100", ""
        )
        dataMobileSpeedRepository.getDataMobileFilteredBySpeedRange(
            requestData, object : DataMobileSpeedRepository.ListenerDataMobileFilteredBySpeedRange {
                override fun onResponseSuccessfulMobileFilteredBySpeedRange(response: ArrayList<DataMobileDevice>) {
                    // There is no else branch, so a band not in chartSpeedRanges leaves every
                    // count unchanged.
                    when {
                        requestedSpeedRange == chartGreenSpeedRange -> dataChartValues.green = response.size
                        requestedSpeedRange == chartYellowSpeedRange -> dataChartValues.yellow = response.size
                        requestedSpeedRange == chartRedSpeedRange -> dataChartValues.red = response.size
                    }
                    // The chart completes only when all three counts are set and nothing has
                    // failed. For example, green 5 arrives, then red 2; yellow is still -1, so
                    // nothing is shown. When yellow 0 arrives, all counts are at least 0, and the
                    // chart shows 5, 0 and 2.
                    if (!dataChartValues.failed &&
                        dataChartValues.green >= 0 && dataChartValues.yellow >= 0 && dataChartValues.red >= 0) {
                        dataChartValues.complete = true
                        _mShowHalfPieChart.value = true
                        _mShowProgress.value = false
                    }
                }
                override fun onResponseErrorMobileFilteredBySpeedRange(error: Int, message: String) {
                    Utils().printLog("$debugTag: requestDataValuesForPieChartRange: onResponseErrorMobileFilteredBySpeedRange")
                    _mShowProgress.value = false
                    // A single failed band keeps the round incomplete even if the other two
                    // succeed, until the next round resets the flag.
                    dataChartValues.failed = true

                    // Code 9 makes delayedTaskHandler rerun all three bands, not just the one that
                    // failed.
                    if (error == 202 || error == 203)
                        tempUpdate = 9

                    commonRequestErrorsHandler(error, message)
                }
            }
        )
    }

    private fun requestDataMobileStatus() {
        val authObj = AuthObjX(
            auth.expirationDate, auth.sign, auth.token
        )
        val requestData = RequestDataMobileStatus(authObj)
        dataMobileStatusRepository.getDataMobileStatus(requestData,
            object : DataMobileStatusRepository.ListenerDataMobileStatus {
                override fun onResponseSuccessfulDataMobileStatus(
                    response: ArrayList<DataMobileStatus>
                ) {
                    Utils().printLog("$debugTag: requestDataMobileStatus: onResponseSuccessfulDataMobileStatus: response = $response")
                    // Replaces the list as a whole; the buttons read it when
                    // mUpdateSpeedRangesButtons turns true.
                    dataMobileStatusList = response
                    _mUpdateSpeedRangesButtons.value = true
                    animateChart = true
                    _mShowProgress.value = false
                }
                override fun onResponseErrorDataMobileStatus(error: Int, message: String) {
                    Utils().printLog("$debugTag: requestDataMobileStatus: onResponseErrorMobileFilteredBySpeedRange")
                    _mShowProgress.value = false
                    // A status failure also marks the pie chart round as failed, so a chart round
                    // still in flight will not complete.
                    dataChartValues.failed = true

                    if (error == 202 || error == 203)
                        tempUpdate = 10

                    commonRequestErrorsHandler(error, message)
                }
            }
        )
    }

    fun requestDataMobileConsoleDeviceDetail(vehId: String, childIndex: Int) {
        // Keeps a reference to the list as it is at request time. The callback compares by
        // identity, not by contents.
        val requestedList = devicesFilteredList
        val requestData = RequestDataMobileConsole(
            AuthObjX(
                auth.expirationDate, auth.sign, auth.token
            ),
            "false",
            arrayListOf(DicParam("AddFleetList","DATA")),
            "0",
            "1",
            "0",
            "0",
            "100",
            vehId
        )
        dataMobileConsoleRepository.getDataMobileConsoleDeviceDetail(requestData,
            object : DataMobileConsoleRepository.ListenerDataMobileConsoleDeviceDetail {

                // childIndex is the position at request time. If devicesFilteredList was replaced
                // by a new filter response in the meantime, the response is dropped.
                override fun onResponseSuccessfulDataMobileDeviceDetail(dataMobileConsoleDeviceDetail: DataMobileDeviceDetail) {
                    Utils().printLog("$debugTag: requestDataMobileConsoleDeviceDetail: onResponseSuccessfulDataMobileDeviceDetail:  response = $dataMobileConsoleDeviceDetail")
                    // Also guards against an index outside the list, for instance when the list is
                    // empty.
                    if (devicesFilteredList !== requestedList || childIndex !in devicesFilteredList.indices) return

                    // Each detail response toggles the deployed flag: empty or "false" becomes
                    // "true", and "true" becomes "false". Any other text is left as it is.
                    when(devicesFilteredList[childIndex].deployed) {
                        "" -> setDeployedToDevice(childIndex, true)
                        "true" -> setDeployedToDevice(childIndex, false)
                        "false" -> setDeployedToDevice(childIndex, true)
                    }

                    devicesFilteredList[childIndex].sensors = dataMobileConsoleDeviceDetail.sensors

                    // The message line becomes the formatted date, a space, and then the message
                    // text.
                    val date = Utils().getMsgDateOrTime(dataMobileConsoleDeviceDetail.fecha)
                    val msg = dataMobileConsoleDeviceDetail.msg
                    devicesFilteredList[childIndex].msg = "$date $msg"
                    _mUpdateFilteredVehicles.value = true

                }

                // Failures are only logged; progress, the list and the update flag are left
                // untouched.
                override fun onResponseErrorDataMobileDeviceDetail(error: Int, message: String) {
                    Utils().printLog("$debugTag: requestDataMobileConsoleDeviceDetail: onResponseErrorDataMobileDeviceDetail:  error = $error, message = $message")
                }
            }
        )
    }
    //endregion

    override fun delayedTaskHandler() {
        // Replays the request recorded by the last 202 or 203 error: 8 repeats the filtered list
        // with tempSpeedRange, 9 repeats the three chart bands and 10 repeats the status request.
        // Any other value does nothing.
        when(tempUpdate) {
            8 -> requestDataDevicesFilteredBySpeedRange(tempSpeedRange)
            9 -> requestDataValuesForPieChart()
            10 -> requestDataMobileStatus()
        }
    }
}
