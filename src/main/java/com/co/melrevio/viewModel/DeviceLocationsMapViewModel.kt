/*
 * Backs a map screen that shows the historical locations of a list of devices. config runs its
 * setup once: it stores the devices, reads the WhatsApp settings and fills mLocations with a null
 * entry per device. updateLocationsOfDeviceByIndex then asks the session manager for one device's
 * history and replaces that device's entry with the result. Navigation to Profile and Login is
 * signalled through boolean state flows set by Utils().booleanToggle.
 */
package com.co.melrevio.viewModel

import android.app.Application
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.framework.session.TraquiloSessionManager
import com.co.melrevio.model.entities.DeviceLocation
import com.co.melrevio.model.entities.MapDevice
import com.co.melrevio.model.entities.MapDevicesList
import com.co.melrevio.tools.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DeviceLocationsMapViewModel(application: Application) : AndroidViewModel(application) {
    private val debugTag = this::class.simpleName ?: ""

    // true if user needs to be redirected to Profile
    private val _mGoToProfile = MutableStateFlow(false)
    val mGoToProfile: StateFlow<Boolean> = _mGoToProfile.asStateFlow()

    private val sessionManager: TraquiloSessionManager =
        AppSpace.getTraquiloSessionManager(getApplication())

    // true if user needs to be redirected to Login
    private val _mGoToLogin = MutableStateFlow(false)
    val mGoToLogin: StateFlow<Boolean> = _mGoToLogin.asStateFlow()

    // true if user is allowed to have WhatsApp
    private val _mWhatsAppAllowed = MutableStateFlow(false)
    val mWhatsAppAllowed: StateFlow<Boolean> = _mWhatsAppAllowed.asStateFlow()
    var whatsAppPhone = ""
        private set

    var devices = listOf<MapDevice>()
        private set
    /**
     * A value is null until a history result arrives for that device, holds the returned list on
     * success, and holds an empty list after status 320.
     */
    private val _mLocations: MutableStateFlow<Map<MapDevice, List<DeviceLocation>?>> =
        MutableStateFlow(mapOf())
    val mLocations: StateFlow<Map<MapDevice, List<DeviceLocation>?>> = _mLocations.asStateFlow()

    /**
     * config stores this without a bounds check; updateLocationsOfDeviceByIndex changes it only
     * for an index inside devices.
     */
    var selectedDevice = 0
        private set
    private var isConfigured = false
    private var permissionWarningShown = false

    /**
     * sets the devices to show and the selected one; only the first call takes effect
     */
    fun config(devices: MapDevicesList?, selected: Int) {
        // Later calls skip the whole setup, but the warning reset below still runs on every call.
        if (!isConfigured) {
            isConfigured = true
            selectedDevice = selected
            // With a null list, devices and mLocations stay empty, and since isConfigured is
            // already true, no later call can supply them.
            devices?.let {
                this.devices = devices.devices
                viewModelScope.launch(Dispatchers.IO) {
                    _mWhatsAppAllowed.value = sessionManager.appConfigRepository.isWhatsAppAllowed()
                    // The phone is read only when WhatsApp is allowed; otherwise whatsAppPhone
                    // stays empty.
                    if (_mWhatsAppAllowed.value) {
                        whatsAppPhone = sessionManager.appConfigRepository.getWhatsAppPhone()
                    }
                    // The map is built in full and then assigned once, so observers see every
                    // device at the same time. With three devices, for example, one emission
                    // carries three null entries.
                    val tempMap = mutableMapOf<MapDevice, List<DeviceLocation>?>()
                    for (device in this@DeviceLocationsMapViewModel.devices) {
                        tempMap[device] = null
                    }
                    _mLocations.value = tempMap
                }
            }
        }

        // Each config call lets the 320 permission toast appear once more.
        permissionWarningShown = false
    }

    /**
     * requests navigation to Profile
     */
    fun goToProfile() {
        Utils().booleanToggle {
            _mGoToProfile.value = it
        }
    }

    /**
     * opens WhatsApp with the configured phone
     */
    fun goToWhatsApp() {
        val utils = Utils()
        val appCntx = getApplication<Application>().applicationContext

        utils.goToWhatsApp(appCntx, whatsAppPhone)
    }

    /**
     * update locations of a device
     */
    fun updateLocationsOfDeviceByIndex(index: Int){
        // An out-of-range index is ignored: selectedDevice keeps its value and no request is made.
        if(index in devices.indices){
            selectedDevice = index
            requestDataHST(devices[index])
        }
    }

    /**
     * requests the historical locations of a device
     */
    private fun requestDataHST(device: MapDevice) {
        viewModelScope.launch(Dispatchers.IO) {
            sessionManager.requestDataHST(device, { locations ->
                val tempMap = _mLocations.value.toMutableMap()
                tempMap[device] = locations
                _mLocations.value = tempMap
            }, { statusCode, errorMsg ->
                val app = getApplication<Application>() as AppSpace
                when (statusCode) {
                    // Only status 320 is handled here; any other error leaves the device's entry
                    // as it was.
                    320 -> {
                        val tempMap = _mLocations.value.toMutableMap()
                        tempMap[device] = listOf()
                        _mLocations.value = tempMap
                        // The toast appears at most once per config, even when several devices
                        // return 320.
                        if (!permissionWarningShown) {
                            Toast.makeText(
                                app,
                                app.getString(
                                    R.string.user_doesnt_have_historical_permissions
                                ),
                                Toast.LENGTH_SHORT
                            ).show()
                            permissionWarningShown = true
                        }
                    }
                }
            }) {
                // this needs to redirect to Login
                Utils().booleanToggle {
                    _mGoToLogin.value = it
                }
            }
        }
    }
}
