/*
 * Loads the map screen's data once and exposes it to the UI as state flows. config() reads the
 * WhatsApp settings from the session manager's app config repository, then fetches the user's
 * devices. Each device gets a relative "time ago" label computed from its date before the list is
 * published to mDevices. The loading flag is raised in config and lowered in each of the three
 * getDevices callbacks. Navigation to profile, login and the device locations map is signalled by
 * passing the matching flow setter to Utils().booleanToggle.
 */
package com.co.melrevio.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.framework.session.TraquiloSessionManager
import com.co.melrevio.model.entities.MapDevice
import com.co.melrevio.tools.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TraquiloMapViewModel(application: Application) : AndroidViewModel(application) {

    private val debugTag = this::class.simpleName ?: ""

    // Dependencies
    private val sessionManager: TraquiloSessionManager =
        AppSpace.getTraquiloSessionManager(getApplication())

    /**
     * Guards config so its loading work runs only once per ViewModel instance.
     */
    private var isConfigured = false
    var whatsAppPhone = ""
        private set


    private val _mGoToProfile = MutableStateFlow(false)
    val mGoToProfile: StateFlow<Boolean> = _mGoToProfile.asStateFlow()

    private val _mGoToLogin = MutableStateFlow(false)
    val mGoToLogin: StateFlow<Boolean> = _mGoToLogin.asStateFlow()

    private val _mGoToDeviceLocationsMap = MutableStateFlow(false)
    val mGoToDeviceLocationsMap: StateFlow<Boolean> = _mGoToDeviceLocationsMap.asStateFlow()

    private val _mShowLoadingProgress = MutableStateFlow(false)
    val mShowLoadingProgress: StateFlow<Boolean> = _mShowLoadingProgress.asStateFlow()

    private val _mWhatsAppAllowed = MutableStateFlow(false)
    val mWhatsAppAllowed: StateFlow<Boolean> = _mWhatsAppAllowed.asStateFlow()

    private val _mDevices = MutableStateFlow<List<MapDevice>>(listOf())
    val mDevices: StateFlow<List<MapDevice>> = _mDevices.asStateFlow()

    /**
     * Holds the id last passed to goToDeviceLocationsMap, for the screen to read when the
     * navigation flag fires.
     */
    var selectedDevice = 0
        private set

    fun config() {
        if (!isConfigured) {
            isConfigured = true
            // Raised before the coroutine starts so the spinner appears at once; the device
            // callbacks lower it.
            _mShowLoadingProgress.value = true
            viewModelScope.launch(Dispatchers.IO) {
                _mWhatsAppAllowed.value =
                    sessionManager.appConfigRepository.isWhatsAppAllowed()

                // The phone is fetched only when WhatsApp is allowed; otherwise whatsAppPhone
                // keeps its initial value and goToWhatsApp passes that on.
                if (_mWhatsAppAllowed.value) {
                    whatsAppPhone =
                        sessionManager.appConfigRepository.getWhatsAppPhone()
                }

                // Runs after the WhatsApp settings are read and launches its own IO coroutine for
                // the device request.
                requestUserDevices()
            }
        }
    }

    fun goToProfile() {
        Utils().booleanToggle {
            _mGoToProfile.value = it
        }
    }

    fun goToDeviceLocationsMap(deviceId: Int) {
        // Set before the navigation flag changes so observers of mGoToDeviceLocationsMap read the
        // new id.
        this.selectedDevice = deviceId
        Utils().booleanToggle {
            _mGoToDeviceLocationsMap.value = it
        }
    }

    fun goToWhatsApp() {
        Utils().goToWhatsApp(getApplication<Application>().applicationContext, whatsAppPhone)
    }

    private fun requestUserDevices() {
        viewModelScope.launch(Dispatchers.IO) {
            sessionManager.getDevices({ devices ->
                Utils().printLog("$debugTag: requestUserDevices: devices = ${devices.size}")

                // Elapsed milliseconds are now minus the timestamp parsed from device.date. The
                // same device objects are changed in place and returned, so the list holds the
                // original instances.
                val processedDevices: List<MapDevice> = devices.map { device ->
                    device.lastUpdate = getLastUpdateString(
                        System.currentTimeMillis() -
                                Utils().getUnixTimestampFromString(device.date)
                    )
                    device
                }

                _mDevices.value = processedDevices
                _mShowLoadingProgress.value = false
            }, { code, msg ->
                _mShowLoadingProgress.value = false
            }, {
                // The third callback stops loading and then signals navigation to login.
                _mShowLoadingProgress.value = false

                Utils().booleanToggle {
                    _mGoToLogin.value = it
                }
            })
        }
    }

    private fun getLastUpdateString(
        timeExpired: Long
    ): String {

        val appSpace = getApplication<AppSpace>()

        val appTimeAgo = appSpace.getString(R.string.time_ago)
        val OneSecond = 1000L
        val OneMinute = 1000L * 60
        val OneHour = OneMinute * 60
        val RightNow = appSpace.getString(R.string.right_now)
        val InvalidTime = appSpace.getString(R.string.invalid_time)

        // Picks the coarsest unit below which the elapsed time falls. For example, 3,725,000 ms is
        // not under one hour (3,600,000) but is under a day, so it gives "1h 2m 5s" followed by
        // the time_ago text. A negative value, meaning a date later than now, gives invalid_time,
        // and under 1000 ms gives right_now.
        return when {
            timeExpired < 0L -> {
                InvalidTime
            }

            timeExpired < OneSecond -> {
                RightNow
            }

            timeExpired < OneMinute -> {
                "${timeExpired / 1000}s $appTimeAgo"
            }

            timeExpired < OneHour -> {
                "${timeExpired / OneMinute}m ${timeExpired % OneMinute / 1000}s $appTimeAgo"
            }

            // At one day or more, the else branch shows days, hours and minutes and drops the
            // seconds.
            timeExpired < OneHour * 24 -> {
                "${timeExpired / OneHour}h ${timeExpired % OneHour / OneMinute}m ${timeExpired % OneMinute / OneSecond}s $appTimeAgo"
            }

            else -> {
                "${timeExpired / (OneHour * 24)}d ${timeExpired % (OneHour * 24) / OneHour}h ${timeExpired % OneHour / OneMinute}m $appTimeAgo"
            }
        }
    }
}
