/*
 * Connects the security options screen to the shared device container taken from AppSpace. config
 * registers this view model as an operations listener once, and operationsResponse then reacts to
 * numeric status codes by marking the connection valid or invalid and starting or closing the
 * device. RSSI readings arrive through rssiResponse and are published as text via deviceRSSI.
 * onCleared removes the operations listener again.
 */
package com.co.melrevio.viewModel

import android.app.Activity
import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.co.melrevio.application.AppSpace
import com.co.melrevio.framework.bluetooth.MobokeyBluetoothContainer
import com.co.melrevio.framework.mkl.OperationsResponseListener
import com.co.melrevio.framework.mkl.RssiResponseListener
import com.co.melrevio.tools.Event
import com.co.melrevio.tools.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VirtualKeySecurityOptionsViewModel(application: Application) : AndroidViewModel(application),
    OperationsResponseListener,
    RssiResponseListener {

    private val debugTag: String = VirtualKeySecurityOptionsViewModel::class.simpleName ?: ""
    /**
     * Null until config runs; every device call below uses safe calls, so before config they do
     * nothing.
     */
    private var mobokeyBluetoothContainer: MobokeyBluetoothContainer? = null
    sealed class VirtualKeySecurityOptionsNavigation {
        object AskForPermissions : VirtualKeySecurityOptionsNavigation()
    }

    private val _events = MutableLiveData<Event<VirtualKeySecurityOptionsNavigation>>()

    val events: LiveData<Event<VirtualKeySecurityOptionsNavigation>> get() = _events
    /**
     * Status text set by operationsResponse for codes 0 and 1 only; other codes keep the previous
     * text.
     */
    var operationResponse = ""
    /**
     * Guards config so later calls neither fetch the container again nor register the listener
     * twice.
     */
    private var initialized = false

    private var _deviceRSSI = MutableLiveData<String>()

    val deviceRSSI: LiveData<String> get() = _deviceRSSI

    fun config(activity: Activity, hasPermission: Boolean) {

        if (!initialized) {
            initialized = true
            mobokeyBluetoothContainer = AppSpace.getMKDeviceInstance()
            mobokeyBluetoothContainer?.addOperationsResponseListener(this)
        }
    }

    fun checkValuesToSetUI() {

    }

    // The device reports the inverse of the key/push type flag
    fun isCarKeyType(): Boolean? = mobokeyBluetoothContainer?.mkDevice?.MKGetCarType()?.not()

    /**
     * Returns the car type flag as reported, the opposite of isCarKeyType; null when no device is attached.
     */
    fun isCarPushType(): Boolean? = mobokeyBluetoothContainer?.mkDevice?.MKGetCarType()

    /**
     * true sends MKEngineDeadOn and false sends MKEngineDeadOff; with no container neither is
     * sent.
     */
    fun setEngineAutomaticPowerOn(enable: Boolean) {
        when (enable) {
            true -> mobokeyBluetoothContainer?.mkDevice?.MKEngineDeadOn()
            false -> mobokeyBluetoothContainer?.mkDevice?.MKEngineDeadOff()
        }
    }

    override fun operationsResponse(response: Int) {

        Utils().printLog("$debugTag: OperationsResponse: response = $response")

        when (response) {
            // Code 0 invalidates the remote key: the status is marked invalid before the device is
            // disconnected and closed.
            0 -> {
                Utils().printLog("$debugTag: RK status: Invalid")
                mobokeyBluetoothContainer?.mkDevice?.setConnectionStatusValid(false)
                mobokeyBluetoothContainer?.mkDevice?.MKDisconnectAndClose()
                operationResponse = "RK Invalid..."
            }
            // Code 1 marks the connection valid first, then starts the device and registers for
            // RSSI readings.
            1 -> {
                operationResponse = "RK Valid..."
                Utils().printLog("$debugTag: RK status: Valid")

                mobokeyBluetoothContainer?.mkDevice?.setConnectionStatusValid(true)
                mobokeyBluetoothContainer?.mkDevice?.MKStart()
                mobokeyBluetoothContainer?.mkDevice?.RegisterRssi()
            }
            2 -> {
                // Code 2 closes first and marks invalid afterwards, the reverse order of code 0,
                // and leaves operationResponse unchanged.
                Utils().printLog("$debugTag: MK status: Invalid")
                mobokeyBluetoothContainer?.mkDevice?.MKDisconnectAndClose()
                mobokeyBluetoothContainer?.mkDevice?.setConnectionStatusValid(false)
            }
            // Codes 10 and 11 only log; any other code is ignored.
            10 -> Utils().printLog("$debugTag: Operation: Engine Kill On")
            11 -> Utils().printLog("$debugTag: Operation: Engine Kill Off")
        }
    }

    override fun rssiResponse(rssiValue: Int) {
        // LiveData.value may only be set on the main thread, hence the main dispatcher; a reading
        // of -62 is posted as the string "-62".
        viewModelScope.launch(Dispatchers.Main) {
            _deviceRSSI.value = "$rssiValue"
        }
    }


    override fun onCleared() {
        // Unregisters before clearing so the container stops calling back into a cleared view
        // model.
        mobokeyBluetoothContainer?.removeOperationsResponseListener(this)
        super.onCleared()
    }
}
