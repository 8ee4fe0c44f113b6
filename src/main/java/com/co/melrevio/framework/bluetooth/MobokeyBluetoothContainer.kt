/*
 * Wraps one MKDevice as a BLEDeviceContainer. It registers itself as the device's callback target,
 * and each callback advances the connection before it is forwarded to any extra listeners added
 * through the add methods. A typical run goes from scanAndConnectWithDevice finding the stored
 * address and calling ConnectWithMK, through connection code 1 starting the master or regular key
 * check and operation code 3 requesting MKStatus while CONNECTING, to operation code 1 starting
 * the device and marking it connected. isDeviceConnected is the shared state read by isConnected,
 * onAdapterTurningOn and getBLEDeviceInstance, and initMobokeyListeners must run before any of
 * these callbacks can reach this object.
 */
package com.co.melrevio.framework.bluetooth

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.co.melrevio.application.AppSpace
import com.co.melrevio.framework.mkl.ConnectionResponseListener
import com.co.melrevio.framework.mkl.MKDevice
import com.co.melrevio.framework.mkl.OperationsResponseListener
import com.co.melrevio.framework.mkl.RssiResponseListener
import com.co.melrevio.framework.mkl.ScanMoboKey
import com.co.melrevio.framework.mkl.ScanResponseListener
import com.co.melrevio.model.entities.BLEDeviceType
import com.co.melrevio.model.entities.MobokeyDetails
import com.co.melrevio.model.parcelable.toJsonString
import com.co.melrevio.model.retrofit.VirtualKeyDetails
import com.co.melrevio.model.roomdao.BLEDevice
import com.co.melrevio.tools.Utils

/**
 * userType decides which key check runs when connection code 1 arrives; isDeviceEnginePowered and
 * isVehicleLocked are cleared by disconnectBluetoothDevice.
 */
class MobokeyBluetoothContainer(
    var mkDevice: MKDevice,
    var mobokeyDetails: MobokeyDetails,
    private var userType: VirtualKeyUserType = VirtualKeyUserType.MASTER,
    var bluetoothDevice: BluetoothDevice? = null,
    var virtualKeyDetails: VirtualKeyDetails? = null,
    var isDeviceEnginePowered: Boolean = false,
    var isVehicleLocked: Boolean = false
): BLEDeviceContainer(), ScanResponseListener, ConnectionResponseListener, OperationsResponseListener, RssiResponseListener {
    /**
     * Set true by connection code 2 and by operation code 1 through setConnected, and set false by
     * connection code 0 and by disconnectBluetoothDevice.
     */
    private var isDeviceConnected = false
    /**
     * Each extra listener gets every callback of its kind in insertion order; the add methods keep
     * out duplicates and this container itself, so forwarding never calls back into this object.
     */
    private val scanResponseListeners: MutableList<ScanResponseListener> = mutableListOf()
    private var connectionResponseListeners: MutableList<ConnectionResponseListener> = mutableListOf()
    private val operationResponseListeners: MutableList<OperationsResponseListener> = mutableListOf()
    private val rssiResponseListeners: MutableList<RssiResponseListener> = mutableListOf()
    private var pairingRequestReceiver: BroadcastReceiver? = null
    /**
     * Becomes CONNECTING only when a scan finds the stored device, and operation code 3 calls
     * MKStatus only in that state.
     */
    private var currentDeviceTask: CurrentTask = CurrentTask.UNKNOWN
    /**
     * Each scanAndConnectWithDevice call replaces this with a new scanner.
     */
    private var scanMobokey: ScanMoboKey? = null

    companion object {
        private val debugTag = MobokeyBluetoothContainer::class.simpleName ?: ""
        private const val SCAN_PERIOD = 3000
        private const val DEVICE_NAME = "MoboKey"
    }

    private enum class CurrentTask {
        CONNECTING, UNKNOWN
    }

    /**
     * Passes this container as all three listener arguments, so the overridden callbacks below
     * become the entry point for device events.
     */
    fun initMobokeyListeners() {
        mkDevice.initListener(AppSpace.instanceApp, this, this, this)
    }

    /**
     * The default listener is the adapter itself, however if another listener is assigned it will be added to a list and then invoked in the received order
     */
    fun addConnectionResponseListener(listener: ConnectionResponseListener) {
        // find compares with equals, so a listener equal to one already present counts as a
        // duplicate and is not added twice.
        val existingListener = connectionResponseListeners.find { it == listener }
        if (existingListener == null && listener != (this)) {
            connectionResponseListeners.add(listener)
        }
    }

    fun removeConnectionResponseListener(listener: ConnectionResponseListener) {
        connectionResponseListeners.remove(listener)
    }

    fun addScanResponseListener(listener: ScanResponseListener) {
        val existingListener = scanResponseListeners.find { it == listener }
        if (existingListener == null && listener != (this)) {
            scanResponseListeners.add(listener)
        }
    }

    fun removeScanResponseListener(listener: ScanResponseListener) {
        scanResponseListeners.remove(listener)
    }

    /**
     * The default listener is the adapter itself, however if another listener is assigned it will be added to a list and then invoked in the received order
     */
    fun addOperationsResponseListener(listener: OperationsResponseListener) {
        val existingListener = operationResponseListeners.find { it == listener }
        if (existingListener == null && listener != (this)) {
            operationResponseListeners.add(listener)
        }
    }

    fun removeOperationsResponseListener(listener: OperationsResponseListener) {
        operationResponseListeners.remove(listener)
    }

    /**
     * The default listener is the adapter itself, however if another listener is assigned it will be added to a list and then invoked in the received order
     */
    fun addRssiResponseListener(listener: RssiResponseListener) {
        val existingListener = rssiResponseListeners.find { it == listener }
        if (existingListener == null && listener != (this)) {
            rssiResponseListeners.add(listener)
        }
    }

    fun removeRssiResponseListener(listener: RssiResponseListener) {
        rssiResponseListeners.remove(listener)
    }

    /**
     * The scanner gets its own anonymous listener, not this container, so these scan results never
     * reach scanResponseListeners.
     */
    fun scanAndConnectWithDevice(context: Context) {
        Utils().printLog("$debugTag: scanForDevice")
        scanMobokey = ScanMoboKey(context, object: ScanResponseListener {
            override fun scanResponse(response: Int, scanResultList: List<ScanResult>) {
                when (response) {
                    1 -> {
                        // Only response 1 is handled; for example, three results of which one has
                        // mobokeyDetails.address leave a single match, and no match returns
                        // without connecting.
                        val searchResults = scanResultList.filter { result -> result.device.address == mobokeyDetails.address}

                        if (searchResults.isEmpty()) {
                            Utils().printLog("$debugTag: scanForDevice: search empty")
                            return
                        }

                        // The MobokeyDetails objects are built only to log each matching address,
                        // with "Unknown" when a device or address is null.
                        searchResults.map { device ->
                            MobokeyDetails(device.device?.name ?: "Unknown", device.device?.address ?: "Unknown", device.device?.bondState ?: 10, "", "")
                        }.forEach { details -> Utils().printLog("$debugTag: scanForDevice: found device: '${details.address}'") }
                        // If several results share the address, only the first one is connected.
                        val resultDevice = searchResults.first()
                        Utils().printLog("$debugTag: scanForDevice: connectDevice")

                        // The state is set before ConnectWithMK, so an operation code 3 that
                        // follows the connection attempt is already handled as CONNECTING.
                        currentDeviceTask = CurrentTask.CONNECTING
                        val che = mkDevice.ConnectWithMK(resultDevice.device, true, resultDevice.device.name)
                        bluetoothDevice = resultDevice.device
                        Utils().printLog("$debugTag: scanForDevice: connectDevice: che = $che")
                    }
                }
            }
        })
        scanMobokey?.ScanMKDevice(
            SCAN_PERIOD,
            DEVICE_NAME
        )
    }

    /**
     * Local flags are cleared right after MKDisconnect instead of waiting for connection code 0.
     */
    override fun disconnectBluetoothDevice() {
        mkDevice.MKDisconnect()
        isDeviceConnected = false
        isDeviceEnginePowered = false
        isVehicleLocked = false
    }

    /**
     * Reconnects to the last device stored by a scan and returns early whenever isConnected is
     * false.
     */
    override fun onAdapterTurningOn() {
        if (isConnected().not()) return

        bluetoothDevice?.let { device ->
            mkDevice.ConnectWithMK(device, true, device.name)
        }
    }

    override fun onAdapterTurningOff() {}

    /**
     * The code is handled here first, so forwarded listeners already see the updated
     * isDeviceConnected.
     */
    override fun connectionResponse(responseCode: Int, withDevice: String?) {
        Utils().printLog("$debugTag: ConnectionResponse: responseCode = $responseCode, withDevice = $withDevice")

        when (responseCode) {
            0 -> {
                Utils().printLog("$debugTag: ConnectionResponse: responseCode = Feedback when Disconnect with device")
                mkDevice.setConnectionStatusValid(false)
                isDeviceConnected = false
            }
            2 -> {
                Utils().printLog("$debugTag: ConnectionResponse: responseCode = Feedback When connected with device")
                mkDevice.RegisterRssi()
                isDeviceConnected = true
            }
            // Both key checks are given mobokeyDetails.masterKey; only the method called depends
            // on userType.
            1 -> {
                Utils().printLog("$debugTag: ConnectionResponse: responseCode = Feedback when connecting with device")

                when (userType) {
                    VirtualKeyUserType.MASTER -> mkDevice.MKCheckMasterKeyForConnection(mobokeyDetails.masterKey)
                    VirtualKeyUserType.REGULAR -> mkDevice.CheckRegularKey(mobokeyDetails.masterKey)
                }
            }
        }

        Utils().printLog("$debugTag: ConnectionResponse: listener = $this}")
        connectionResponseListeners.forEach { subListener ->
            Utils().printLog("$debugTag: ConnectionResponse: subListener = $subListener")
            subListener.connectionResponse(responseCode, withDevice)
        }
    }

    override fun scanResponse(scanResponse: Int, scanResultList: List<ScanResult>) {
        scanResponseListeners.forEach { subListener ->
            subListener.scanResponse(scanResponse, scanResultList)
        }
    }

    /**
     * Unlike connectionResponse, listeners are called before this container acts, so for code 1
     * they still see isConnected as it was before setConnected(true).
     */
    override fun operationsResponse(operationResponse: Int) {
        Utils().printLog("$debugTag: operationsResponse: response = $operationResponse")

        operationResponseListeners.forEach { subListener ->
            Utils().printLog("$debugTag: operationsResponse: listener = ${subListener::class.simpleName}")
            subListener.operationsResponse(operationResponse)
        }

        when (operationResponse) {
            // Code 1 marks the connection valid, starts the device, registers RSSI updates and
            // sets the connected flag, in that order.
            1 -> {
                Utils().printLog("$debugTag: RK status: Valid")
                mkDevice.setConnectionStatusValid(true)
                mkDevice.MKStart()
                mkDevice.RegisterRssi()
                setConnected(true)
            }
            // Code 3 asks for MKStatus only during a scan-started connection; in UNKNOWN it is
            // only logged.
            3 -> {
                Utils().printLog("$debugTag: MK status: Valid")
                when (currentDeviceTask) {
                    CurrentTask.CONNECTING -> mkDevice.MKStatus()
                    CurrentTask.UNKNOWN -> {}
                }
            }
        }
    }

    override fun rssiResponse(rssi: Int) {
        Utils().printLog("$debugTag: RssiResponse: rssi = $rssi")
        rssiResponseListeners.forEach { subListener ->
            subListener.rssiResponse(rssi)
        }
    }

    /**
     * Reports the local flag only; it does not query the device.
     */
    override fun isConnected(): Boolean {
        return isDeviceConnected
    }

    override fun deviceType(): BLEDeviceType {
        return BLEDeviceType.VIRTUAL_KEY
    }

    override fun setConnected(value: Boolean) {
        isDeviceConnected = value
    }

    /**
     * Uses vehiclePlate from the base class as the displayed device name.
     */
    override fun getDeviceName(): String {
        return vehiclePlate
    }

    override fun subscribeActivityToBroadcastReceiver(activity: Activity) {
        super.subscribeActivityToBroadcastReceiver(activity)

        // The filter matches only pairing requests, so the ACTION_FOUND branch only logs if such
        // an intent is ever delivered.
        val filter = IntentFilter(BluetoothDevice.ACTION_PAIRING_REQUEST)

        // Held in a field so unsubscribeActivityToBroadcastReceiver can unregister this same
        // receiver.
        pairingRequestReceiver = object: BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action: String = intent.action ?: ""
                Utils().printLog("$debugTag: ${deviceType()}: onReceive: action = \"$action\"")
                when(action) {
                    BluetoothDevice.ACTION_FOUND -> {
                        Utils().printLog("$debugTag: ${deviceType()}: onReceive: ACTION_FOUND")
                    }
                    BluetoothDevice.ACTION_PAIRING_REQUEST -> {
                        Utils().printLog("$debugTag: ${deviceType()}: onReceive: ACTION_PAIRING_REQUEST")
                        val device: BluetoothDevice? = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                        // A missing variant extra defaults to BluetoothDevice.ERROR, which never
                        // equals PAIRING_VARIANT_PIN, so such requests are ignored.
                        if (intent.getIntExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT, BluetoothDevice.ERROR) == BluetoothDevice.PAIRING_VARIANT_PIN) {
                            // Answer the PIN request of this Mobokey with its fixed PIN
                            if (device?.address == mobokeyDetails.address) {
                                val pin = "123456"
                                device.setPin(pin.toByteArray())
                                // Stops lower-priority receivers of the ordered pairing broadcast
                                // from also handling this request.
                                abortBroadcast()
                            }
                        }
                    }
                }
            }
        }
        // Registered on the given activity; the base class keeps an activity that the unsubscribe
        // method uses.
        activity.registerReceiver(pairingRequestReceiver, filter)
    }

    override fun unsubscribeActivityToBroadcastReceiver() {
        super.unsubscribeActivityToBroadcastReceiver()
        // Unregisters only when a receiver was created by a subscribe call.
        pairingRequestReceiver?.let {
            activity?.unregisterReceiver(pairingRequestReceiver)
        }
    }

    override fun getBLEDeviceInstance(): BLEDevice {
        // Snapshot for storage: vehicleID from the base class, the device type as text,
        // connectionStatus 1 when connected and 0 otherwise, and empty configDetails.
        return BLEDevice().also { device ->
            device.vehicleID = this.vehicleID
            device.type = this.deviceType().toString()
            device.connectionStatus = if (this.isDeviceConnected) 1 else 0
            device.configDetails = ""
        }
    }

    override fun getBLEDeviceDetailsAsJsonString(): String {
        // The inner return exits the function, so the result is the JSON text, or an empty string
        // when virtualKeyDetails is null or toJsonString gives null.
        return virtualKeyDetails?.let {
            return it.toJsonString() ?: ""
        } ?: ""
    }

    /**
     * Chooses between MKCheckMasterKeyForConnection and CheckRegularKey when connection code 1
     * arrives.
     */
    enum class VirtualKeyUserType {
        MASTER, REGULAR
    }
}
