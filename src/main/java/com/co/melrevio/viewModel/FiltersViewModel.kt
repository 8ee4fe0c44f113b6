/*
 * Holds the state of a filter screen: a list of mobile statuses fetched from the server, a set of
 * sensor toggles, and a DataFilterPref that mirrors both and is stored in the local database.
 * config sets up the user details and sensor list, and the inherited token flow then calls
 * afterTokenLoaded to fetch statuses. A successful fetch reloads the stored preference into
 * filterPref and the sensor toggles. Changes from the UI go into filterPref first and reach the
 * database only through applyChanges. Each change is announced to the view through one-shot
 * events.
 */
package com.co.melrevio.viewModel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.entities.SensorViewDetails
import com.co.melrevio.model.retrofit.AuthObjX
import com.co.melrevio.model.retrofit.RequestDataMobileStatus
import com.co.melrevio.model.roomdao.DataFilterPref
import com.co.melrevio.model.roomdao.DataMobileStatus
import com.co.melrevio.repositories.DataMobileStatusRepository
import com.co.melrevio.tools.Event
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.user.UserDetailsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FiltersViewModel(application: Application) : RequesterViewModel(application) {
    //------------------- get repository
    val debugTag = CommandsViewModel::class.simpleName
    /**
     * Shared repository instance that performs the status request and reports back through a
     * listener.
     */
    private val repository = DataMobileStatusRepository.getInstance(application)
    /**
     * Set to 10 after error 202 or 203; delayedTaskHandler re-requests the status list only while
     * it holds 10.
     */
    private var tempUpdate = 0
    //------------------- fields
    val statusList = ArrayList<DataMobileStatus>()
    /**
     * Working copy of the filters that the UI edits; it is written to the database only in
     * applyChanges.
     */
    val filterPref = DataFilterPref()
    /**
     * Sensor toggles in display order; each item's name is the key used to read and write its
     * value in filterPref.
     */
    val sensorsList: MutableList<SensorViewDetails> = ArrayList()
    //------------------- get userDetails in database container
    private lateinit var userDetailsUseCase: UserDetailsUseCase
    //------------------- Navigation event
    sealed class FiltersNavigation {
        object IsRefreshing : FiltersNavigation()
        object IsNotRefreshing : FiltersNavigation()
        object UpdateStatusList : FiltersNavigation()
        object UpdateSensorsViews : FiltersNavigation()
        object OtherFiltersVisibility : FiltersNavigation()
        object ListIsEmpty : FiltersNavigation()
    }
    /**
     * Each Event wraps one navigation step; when set on the main thread, every assignment is
     * delivered to active observers in order, so back-to-back posts are each seen.
     */
    private val _events = MutableLiveData<Event<FiltersNavigation>>()
    val events: LiveData<Event<FiltersNavigation>>
        get() = _events

    // ------------------- initializing to be done at creation of the view
    fun config() {
        // The full setup runs only while the inherited mIsAuthLoaded has no value; initSensorsList
        // only appends, so each run of this branch adds another full set of sensors.
        if (mIsAuthLoaded.value == null) {
            Utils().printLog("$debugTag: config")
            // --------- initializing navigation events
            _events.value = Event(FiltersNavigation.IsRefreshing)
            //------------------ config user details
            // --------- initialize other objects
            userDetailsUseCase = UserDetailsUseCase(getApplication())
            userDetailsUseCase.loadUserFromLocalDatabase {
                // Runs once the user has loaded, so isMphCameraAllowed reads that user's
                // permissions; it must stay after the assignment above or the lateinit
                // field throws.
                initSensorsList()
                _events.value = Event(FiltersNavigation.UpdateSensorsViews)
                _events.value = Event(FiltersNavigation.OtherFiltersVisibility)
            }
        } else {
            // --------- refresh sensor views
            _events.value = Event(FiltersNavigation.UpdateSensorsViews)
        }
        //----------- parent config
        parentConfig()
    }
    /**
     * Replaces the stored preference with a fresh default DataFilterPref on the IO dispatcher; the
     * in-memory filterPref and the sensor toggles keep their values.
     */
    fun clearAllFilters() {
        viewModelScope.launch(Dispatchers.IO) {
            val ctx = getApplication<Application>().applicationContext
            val pref = DataFilterPref()
            AppSpace(ctx).dataFilterPrefDao().deleteAll()
            AppSpace(ctx).dataFilterPrefDao().insertAll(pref)

        }
    }

    /**
     * Deleting before inserting leaves the table with just this filterPref row, which
     * setDataBaseState later reads as the first entry; the callback runs on the main thread only
     * after both writes finish.
     */
    fun applyChanges(onApplyCompleted: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            AppSpace(getApplication()).dataFilterPrefDao().deleteAll()
            AppSpace(getApplication()).dataFilterPrefDao().insertAll(filterPref)
            launch(Dispatchers.Main){
                onApplyCompleted()
            }
        }
    }

    fun requestDataMobileStatus() {
        // Credentials come from the inherited auth object, so this must run after the token is
        // loaded, as afterTokenLoaded does.
        val x = AuthObjX(
            auth.expirationDate,
            auth.sign,
            auth.token
        )
        val obj = RequestDataMobileStatus(x)

        repository.getDataMobileStatus(obj, object : DataMobileStatusRepository.ListenerDataMobileStatus {
            override fun onResponseSuccessfulDataMobileStatus(response: ArrayList<DataMobileStatus>)
            {

                Utils().printLog("$debugTag: requestDataMobileStatus: onResponseSuccessfulDataMobileStatus: response = $response")
                statusList.clear()
                // The response is narrowed by DataMobileStatus.getFilterStatusList before being
                // shown.
                statusList.addAll(DataMobileStatus.getFilterStatusList(response))
                // This load runs on a coroutine, so its own events reach the view after the two
                // events posted just below.
                setDataBaseState()
                _events.value = Event(FiltersNavigation.UpdateStatusList)
                _events.value = Event(FiltersNavigation.IsNotRefreshing)
            }
            override fun onResponseErrorDataMobileStatus(
                error: Int,
                message: String
            ) {
                // IsNotRefreshing is posted before any code-specific event, so the spinner stops
                // on every error path.
                Utils().printLog("$debugTag: requestGetJourneyByMobile: onResponseErrorJourneyByMobileID: $message")
                // --------- remove view refreshing
                _events.value = Event(FiltersNavigation.IsNotRefreshing)
                //----------- logic error
                when (error) {
                    119 -> {
                        _events.value = Event(FiltersNavigation.ListIsEmpty)
                    }
                    202,
                    203,
                    -> {
                        // --------- delayed task
                        tempUpdate = 10
                    }
                }
                // Runs for every error code, including those handled above.
                commonRequestErrorsHandler(error, message)
            }
        })

    }
    /**
     * position must be a valid index in sensorsList; the flipped flag is copied into filterPref
     * under the item's name, so view and filter stay in step.
     */
    fun toggleSensor(position: Int) {
        val item = sensorsList[position]
        item.checked = !item.checked
        //UI -> data
        filterPref.setSensorValueFromString(item.name,item.checked)

    }

    /**
     * Only the view items are cleared; filterPref keeps its sensor values until they are toggled
     * or reloaded.
     */
    fun clearSelectedSensors() {
        for (item in sensorsList) {
            item.checked = false
        }
    }

    /**
     * Nine fixed sensors are added in display order, plus a camera sensor when the loaded user is
     * allowed it; the string names must match the keys that filterPref's sensor map uses.
     */
    private fun initSensorsList() {
        sensorsList.add(
            SensorViewDetails(
                R.string.label_sensor_humidity,
                R.drawable.icons_humidity,
                "HUMD"
            )
        )
        sensorsList.add(
            SensorViewDetails(
                R.string.label_sensor_data_link,
                R.drawable.icons_dta_link,
                "DTLK"
            )
        )
        sensorsList.add(
            SensorViewDetails(
                R.string.label_sensor_fuel,
                R.drawable.icons_fuel,
                "FUEL"
            )
        )
        sensorsList.add(
            SensorViewDetails(
                R.string.label_sensor_temp,
                R.drawable.icons_temp,
                "TEMP"
            )
        )
        sensorsList.add(
            SensorViewDetails(
                R.string.label_sensor_tire,
                R.drawable.icons_tire,
                "TIRE"
            )
        )
        sensorsList.add(
            SensorViewDetails(
                R.string.label_sensor_pax,
                R.drawable.icons_pax,
                "PAX"
            )
        )
        sensorsList.add(
            SensorViewDetails(
                R.string.label_sensor_volt,
                R.drawable.icons_volt,
                "VOLT"
            )
        )
        sensorsList.add(
            SensorViewDetails(
                R.string.label_sensor_idle,
                R.drawable.icons_idle,
                "IDLE"
            )
        )
        sensorsList.add(
            SensorViewDetails(
                R.string.label_sensor_rpm,
                R.drawable.icons_rpm,
                "RPM"
            )
        )
        // Calls into userDetailsUseCase, so this needs the user already loaded, as the callback in
        // config ensures.
        if (isMphCameraAllowed()) {
            sensorsList.add(
                SensorViewDetails(
                    R.string.label_sensor_cam,
                    R.drawable.icons_cam,
                    "MPH_CAMERA"
                )
            )
        }
    }

    private fun setDataBaseState() {
        viewModelScope.launch(Dispatchers.IO) {
            // Reads on the IO dispatcher, then switches to the main thread, because filterPref,
            // sensorsList and _events are touched there.
            val list = AppSpace(getApplication()).dataFilterPrefDao().getAll()
            launch(Dispatchers.Main) {
                // With no stored preference, filterPref and the toggles keep their current values
                // and no events are posted.
                if (!list.isNullOrEmpty()) {
                    val prefObj = list[0]
                    Utils().printLog("$debugTag: setDataBaseState: prefObj = $prefObj")
                    //---------- initialize
                    checkStatusFilter("", false)
                    // The stored row overwrites the working copy, so any unsaved edits are lost
                    // when a status fetch succeeds.
                    filterPref.setFromOtherInstance(prefObj)
                    val sensorsMap: Map<String, Boolean> = filterPref.getSensorFiltersMap()
                    // ---------- update UI
                    Utils().printLog("$debugTag: setDataBaseState: sensorsMap = $sensorsMap")
                    for (item in sensorsList) {
                        // A sensor whose name has no entry in the map keeps its current checked
                        // state.
                        val sensor: Boolean? = sensorsMap[item.name]
                        Utils().printLog("$debugTag: setDataBaseState: sensorsList: item = $item, sensor = $sensor")
                        if (sensor != null) {
                            item.checked = sensor
                        }
                    }
                    _events.value = Event(FiltersNavigation.UpdateSensorsViews)
                    _events.value = Event(FiltersNavigation.UpdateStatusList)
                }
            }
        }
    }

    fun checkStatusFilter(status: String, value: Boolean) {
        // Turning one status on first turns all ten off, so at most one status flag is on at a
        // time. For example, checking "SLEEP" while "ONLINE" is on leaves only sleeping set.
        // Turning a status off clears just that flag.
        if (value) {
            //------- exclusive check
            filterPref.onLine = false
            filterPref.noLocation = false
            filterPref.noGps = false
            filterPref.noBattery = false
            filterPref.sleeping = false
            filterPref.enables = false
            filterPref.disables = false
            filterPref.cmdOff = false
            filterPref.safeParking = false
            filterPref.bluetoothDevices = false
        }
        // Only these exact strings change a flag; any other status, including an empty one,
        // changes nothing here but still posts the two events below.
        when (status) {
            "ONLINE" -> filterPref.onLine = value
            "OFFLINE" -> filterPref.noLocation = value
            "NOGPS" -> filterPref.noGps = value
            "BATERY" -> filterPref.noBattery = value
            "SLEEP" -> filterPref.sleeping = value
            "Safe-Parking" -> filterPref.safeParking = value
            "BT" -> filterPref.bluetoothDevices = value
            "IGNON" -> filterPref.enables = value
            "IGNOFF" -> filterPref.disables = value
            "EngineShutdown" -> filterPref.cmdOff = value
        }
        _events.value = Event(FiltersNavigation.UpdateSensorsViews)
        _events.value = Event(FiltersNavigation.UpdateStatusList)
    }

    /**
     * Both checks read userDetailsUseCase, which is lateinit and set only in config, so they throw
     * if called before config.
     */
    fun isSafeParkingAllowed() = userDetailsUseCase.isSafeParkingAllowed()
    fun isMphCameraAllowed() = userDetailsUseCase.isMphCameraAllowed()
    override fun afterTokenLoaded() {
        requestDataMobileStatus()
    }
    /**
     * Inherited hook; it repeats the status request only after error 202 or 203 has set
     * tempUpdate.
     */
    override fun delayedTaskHandler() {
        if (tempUpdate == 10) {
            requestDataMobileStatus()
        }
    }


}
