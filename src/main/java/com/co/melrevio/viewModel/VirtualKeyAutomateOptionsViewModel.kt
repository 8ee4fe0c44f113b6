/*
 * Manages the automatic proximity options of a Bluetooth virtual key device. config attaches this
 * view model as an operations listener to the shared container from AppSpace and requests the
 * device status. The toggle methods send the proximity lock/unlock and start/stop commands to the
 * device. operationsResponse turns the codes it receives into connection state changes or one-shot
 * UI events on the main thread. The container is null until config runs, so every device call
 * before that is skipped, and onCleared detaches the listener.
 */
package com.co.melrevio.viewModel

import android.app.Application
import android.bluetooth.le.ScanResult
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.co.melrevio.application.AppSpace
import com.co.melrevio.framework.bluetooth.MobokeyBluetoothContainer
import com.co.melrevio.framework.mkl.ConnectionResponseListener
import com.co.melrevio.framework.mkl.OperationsResponseListener
import com.co.melrevio.framework.mkl.RssiResponseListener
import com.co.melrevio.framework.mkl.ScanResponseListener
import com.co.melrevio.tools.Event
import com.co.melrevio.tools.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Virtual key view model. Implementation of [ConnectionResponseListener] listener. Implementation of
 * [OperationsResponseListener] listener.
 */
class VirtualKeyAutomateOptionsViewModel(application: Application) :
    AndroidViewModel(application),
    ScanResponseListener,
    ConnectionResponseListener,
    OperationsResponseListener,
    RssiResponseListener {
    /**
     * Prefix for log messages; it falls back to an empty string when the class has no simple name.
     */
    private val debugTag = VirtualKeyAutomateOptionsViewModel::class.simpleName.orEmpty()
    /**
     * Keeps the listener registration to a single time, however often config is called.
     */
    private var initialized: Boolean = false
    /**
     * Set by config; all device access goes through safe calls, so anything called before config
     * does nothing.
     */
    private var mobokeyBluetoothContainer: MobokeyBluetoothContainer? = null

    /**
     * Holds a text status that is set only when operationsResponse receives code 0 or 1.
     */
    var operationResponse: String = ""
    var showToast: Boolean = false

    /**
     * One object for each UI state the screen should apply for the two proximity features.
     */
    sealed class VirtualKeyAutomateOptionsNavigation {
        object SetUIForProximityLockUnlockEnable : VirtualKeyAutomateOptionsNavigation()
        object SetUIForProximityLockUnlockDisable : VirtualKeyAutomateOptionsNavigation()
        object SetUIForProximityStartStopEnable : VirtualKeyAutomateOptionsNavigation()
        object SetUIForProximityStartStopDisable : VirtualKeyAutomateOptionsNavigation()
    }

    /**
     * Written only from the main dispatcher in operationsResponse, because a LiveData value
     * assignment must run on the main thread.
     */
    private val _events: MutableLiveData<Event<VirtualKeyAutomateOptionsNavigation>> =
        MutableLiveData()
    val events: LiveData<Event<VirtualKeyAutomateOptionsNavigation>>
        get() = _events

    private var _deviceRSSI = MutableLiveData<String>()
    val deviceRSSI: LiveData<String>
        get() = _deviceRSSI

    override fun scanResponse(response: Int, scanResultList: MutableList<ScanResult>) {}

    /**
     * Call to register operations response listener.
     */
    fun config() {
        if (!initialized) {
            initialized = true

            mobokeyBluetoothContainer = AppSpace.getMKDeviceInstance()
            mobokeyBluetoothContainer?.addOperationsResponseListener(this)
        }

        // Runs on every call, not only the first, so each config call requests a fresh device
        // status.
        mobokeyBluetoothContainer?.mkDevice?.MKStatus()
    }

    override fun connectionResponse(responseCode: Int, withdDevice: String) {}

    /**
     * Set automatic lock and unlock on proximity
     *
     * @param lockOnProxEnable
     */
    fun setAutomaticLockAndUnlockOnProximity(lockOnProxEnable: Boolean) {
        Utils().printLog("$debugTag: setAutomaticLockAndUnlockOnProximity")

        // true turns proximity lock/unlock on and false turns it off; with no container or device
        // nothing happens.
        when (lockOnProxEnable) {
            true -> mobokeyBluetoothContainer?.mkDevice?.MKProximityLUOn()
            false -> mobokeyBluetoothContainer?.mkDevice?.MKProximityLUOff()
        }
    }

    /**
     * Set automatic start stop by proximity
     *
     */
    fun setAutomaticStartStopByProximity(){
        // Reads the current start/stop state and requests the opposite, for example true sends
        // MKProximitySSOff; null means there is no container or device, so nothing is sent.
        val startStopOnProxState = mobokeyBluetoothContainer?.mkDevice?.MKGetProximitySS()
        when (startStopOnProxState) {
            true -> mobokeyBluetoothContainer?.mkDevice?.MKProximitySSOff()
            false -> mobokeyBluetoothContainer?.mkDevice?.MKProximitySSOn()
            null -> {}
        }
    }

    /**
     * Announces the response from the operations.
     *
     * @param response
     */
    override fun operationsResponse(response: Int) {
        Utils().printLog("$debugTag: OperationsResponse: response = $response")
        // Codes 0 and 2 mark the connection invalid and close it, 1 marks it valid and starts the
        // device, 27 to 30 emit UI events, and 31 and 32 only log; any other code is ignored.
        when (response) {
            0 -> {
                Utils().printLog("$debugTag: RK status: Invalid")
                mobokeyBluetoothContainer?.mkDevice?.setConnectionStatusValid(false)
                mobokeyBluetoothContainer?.mkDevice?.MKDisconnectAndClose()
                operationResponse = "RK Invalid..."

            }
            1 -> {
                operationResponse = "RK Valid..."
                Utils().printLog("$debugTag: RK status: Valid")
                mobokeyBluetoothContainer?.mkDevice?.setConnectionStatusValid(true)

                // Starting the device and registering for RSSI happen only after a valid status.
                mobokeyBluetoothContainer?.mkDevice?.MKStart()
                mobokeyBluetoothContainer?.mkDevice?.RegisterRssi()

            }
            2 -> {
                Utils().printLog("$debugTag: MK status: Invalid")
                mobokeyBluetoothContainer?.mkDevice?.MKDisconnectAndClose()
                mobokeyBluetoothContainer?.mkDevice?.setConnectionStatusValid(false)
            }

            32 -> {
                Utils().printLog("$debugTag: Operation: Double wire")
            }

            31 -> {
                Utils().printLog("$debugTag: Operation: Single wire")
            }

            27 -> {
                Utils().printLog("$debugTag: Operation: ProxLU On")
                // Switches to the main dispatcher so the value assignment runs on the main thread,
                // whatever thread delivers the callback.
                viewModelScope.launch(Dispatchers.Main) {
                    _events.value =
                        Event(VirtualKeyAutomateOptionsNavigation.SetUIForProximityLockUnlockEnable)
                }
            }

            28 -> {
                Utils().printLog("$debugTag: Operation: ProxLU Off")
                viewModelScope.launch(Dispatchers.Main) {
                    _events.value =
                        Event(VirtualKeyAutomateOptionsNavigation.SetUIForProximityLockUnlockDisable)
                }
            }

            29 -> {
                Utils().printLog("$debugTag: Operation: ProxSS Car")
                viewModelScope.launch(Dispatchers.Main) {
                    _events.value =
                        Event(VirtualKeyAutomateOptionsNavigation.SetUIForProximityStartStopEnable)
                }
            }

            30 -> {
                Utils().printLog("$debugTag: Operation: ProxSS Car")
                viewModelScope.launch(Dispatchers.Main) {
                    _events.value =
                        Event(VirtualKeyAutomateOptionsNavigation.SetUIForProximityStartStopDisable)
                }

            }
        }
    }

    override fun onCleared() {
        // Detaches this listener so the shared container stops calling into a cleared view model.
        mobokeyBluetoothContainer?.removeOperationsResponseListener(this)

        super.onCleared()
    }

    override fun rssiResponse(rssi: Int) {

    }
}
