/*
 * Drives a virtual-key screen for a car unit over Bluetooth Low Energy: it checks permissions and
 * the adapter, scans, keeps only results whose address matches the stored one, connects, and then
 * reacts to the unit's numeric response codes. State lives in two places: the app-wide container
 * fetched from AppSpace, which holds connection, lock, engine and key data, and this ViewModel's
 * LiveData fields, which the screen observes. Control returns here through the container's four
 * listener callbacks, and currentDeviceTask tells operationsResponse what a code 3 reply should
 * trigger next. config must run before any other call, because it builds the lateinit use cases
 * and registers the listeners that onCleared removes.
 */
package com.co.melrevio.viewModel

import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.co.melrevio.BuildConfig
import com.co.melrevio.application.AppSpace
import com.co.melrevio.framework.bluetooth.MobokeyBluetoothContainer
import com.co.melrevio.framework.mkl.BluetoothWrapper
import com.co.melrevio.framework.mkl.ConnectionResponseListener
import com.co.melrevio.framework.mkl.OperationsResponseListener
import com.co.melrevio.framework.mkl.RssiResponseListener
import com.co.melrevio.framework.mkl.ScanMoboKey
import com.co.melrevio.framework.mkl.ScanResponseListener
import com.co.melrevio.model.entities.MobokeyDetails
import com.co.melrevio.model.retrofit.VirtualKeyDetails
import com.co.melrevio.tools.Event
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.ble.BLEManagerUseCase
import com.co.melrevio.usecases.ble.BluetoothAdapterUseCase
import com.co.melrevio.usecases.ble.CheckBluetoothConditionsAndScanUseCase
import com.co.melrevio.view.activities.MapsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements four listener interfaces so the shared container can call back into this instance;
 * config registers it and onCleared unregisters it.
 */
class VirtualKeyHomeViewModel(application: Application)
    : AndroidViewModel(application),
    ScanResponseListener,
    ConnectionResponseListener,
    OperationsResponseListener,
    RssiResponseListener {

    /**
     * Prefix for every log line; orEmpty keeps it a non-null String if simpleName returns null.
     */
    private val debugTag = VirtualKeyHomeViewModel::class.simpleName.orEmpty()

    /**
     * These three use cases are assigned only inside config's first run, so calling any method
     * that uses them before config throws UninitializedPropertyAccessException.
     */
    private lateinit var bluetoothAdapterUseCase: BluetoothAdapterUseCase
    private lateinit var bleManagerUseCase: BLEManagerUseCase
    private lateinit var checkBluetoothConditionsAndScanUseCase: CheckBluetoothConditionsAndScanUseCase
    /**
     * Stays null until config fetches it from AppSpace; every use goes through ?., so device
     * commands are silent no-ops before then.
     */
    private var mobokeyBluetoothContainer: MobokeyBluetoothContainer? = null

    /**
     * Held here and copied into the container only when connectionResponse receives code 2.
     */
    private var virtualKeyDetails: VirtualKeyDetails? = null

    private var bluetoothWrapper: BluetoothWrapper? = null
    private var scanMobokey: ScanMoboKey? = null
    /**
     * Passed unchanged, with deviceName, as the arguments of ScanMKDevice.
     */
    private val scanPeriod = 3000
    private val deviceName = "MoboKey"

    /**
     * Makes config's setup run once; later calls only re-register listeners and re-subscribe the
     * broadcast receiver.
     */
    private var initialized: Boolean = false

    /**
     * Read by operationsResponse code 3 while currentDeviceTask is CHANGING_REGULAR_KEY.
     */
    private var newRegularKey: String = ""
    /**
     * Read by code 3 while changing the master key, and copied into the container's details on
     * code 6.
     */
    private var newMasterKey: String = ""

    /**
     * Set to CONNECTING by connectDevice and to SETTING_DEVICE or NORMAL_OPERATION by connection
     * code 2; reset to UNKNOWN after every operationsResponse.
     */
    private var currentDeviceTask: CurrentTask = CurrentTask.UNKNOWN

    /**
     * Consulted only in connectionResponse, and only for the two build flavors listed there;
     * MASTER sends MKInitSettings and REGULAR sends MKStatus.
     */
    var userType = MobokeyBluetoothContainer.VirtualKeyUserType.MASTER

    /**
     * Several events are often set back to back in one call; setValue hands each one to active
     * observers at once, but an inactive observer only receives the last value set.
     */
    private val _events = MutableLiveData<Event<VirtualKeyHomeNavigation>>()
    val events: LiveData<Event<VirtualKeyHomeNavigation>>
        get() = _events

    /**
     * Null until a checker callback sets it; sendGrantedPermissionsEvent treats null as granted.
     */
    private val _hasBluetoothPermissions = MutableLiveData<Boolean>()
    val hasBluetoothPermissions: LiveData<Boolean>
        get() = _hasBluetoothPermissions

    private val _isBluetoothEnable = MutableLiveData<Boolean>()
    val isBluetoothEnable: LiveData<Boolean>
        get() = _isBluetoothEnable

    /**
     * True from the moment a scan starts until the next scanResponse, which clears it whatever the
     * outcome.
     */
    private val _isBluetoothAdapterScanning = MutableLiveData<Boolean>()
    val isBluetoothAdapterScanningL: LiveData<Boolean>
        get() = _isBluetoothAdapterScanning

    /**
     * Kept index-aligned with _mobokeyDetailsMKLList, since both are built from the same filtered
     * list in the same order; connectDevice uses one index for both.
     */
    private val _scanResults: MutableLiveData<ArrayList<ScanResult>> = MutableLiveData()
    val scanResults: LiveData<ArrayList<ScanResult>>
        get() = _scanResults

    /**
     * scanMobokeyDevices clears this list but not _scanResults, so between a scan start and its
     * result an index cannot pass connectDevice's bounds check.
     */
    private val _mobokeyDetailsMKLList: MutableLiveData<ArrayList<MobokeyDetails>> = MutableLiveData()
    val mobokeyDetailsMKLList: LiveData<ArrayList<MobokeyDetails>>
        get() = _mobokeyDetailsMKLList

    /**
     * Shows "-" from config until the first rssiResponse replaces it with the number as text.
     */
    private var _mDeviceRSSI: MutableLiveData<String> = MutableLiveData()
    val mDeviceRSSI: LiveData<String> get() = _mDeviceRSSI

    /**
     * Written only by operationsResponse codes 0 to 7, always on the main dispatcher.
     */
    private val _changePasswordResult = MutableLiveData<CheckPasswordResult>()
    val changePasswordResult: LiveData<CheckPasswordResult>
        get() = _changePasswordResult

    /**
     * Set to a status text for operation codes 0 and 1 only.
     */
    var operationResponse = ""

    /**
     * The first call builds the wrapper, scanner, container reference and use cases; every call
     * then adds this instance as a listener and moves the broadcast subscription to the given
     * activity.
     */
    fun config(activity: Activity) {
        if (!initialized) {
            //Init Bluetooth Managers.
            val bluetoothPermission =
                Utils().checkBluetoothPermissionsAny(activity)
            // Seeded with the permission check result; its isAdapterEnable provides the first
            // value of _isBluetoothEnable.
            bluetoothWrapper = BluetoothWrapper(activity, bluetoothPermission)

            _isBluetoothEnable.value = bluetoothWrapper!!.isAdapterEnable
            _scanResults.value = arrayListOf()
            scanMobokey = ScanMoboKey(activity, this)
            initialized = true
            // The same instance that onCleared fetches again to remove the listeners.
            mobokeyBluetoothContainer = AppSpace.getMKDeviceInstance()

            //Properties
            _mDeviceRSSI.value = "-"

            // Gives the lambdas below an explicit name for this ViewModel so they can write its
            // private LiveData.
            val that: VirtualKeyHomeViewModel = this

            checkBluetoothConditionsAndScanUseCase =
                CheckBluetoothConditionsAndScanUseCase(
                    activity,
                    mobokeyBluetoothContainer!!
                )
            // The use case picks one of these four callbacks. For example, onCanDoScan emits
            // GrantedPermissions, then ConnectingDevice from scanMobokeyDevices, then
            // ShowConnectionPanel and ScanningDevices, in that order; onBluetoothAdapterIsOff
            // marks permissions as granted before hiding the panel and asking to enable the
            // adapter.
            checkBluetoothConditionsAndScanUseCase.setActions(
                onDeviceIsCurrentlyConnected = {
                    Utils().printLog(
                        "${that.debugTag}: checkBluetoothConditionsAndScanUseCase: onDeviceIsCurrentlyConnected"
                    )
                    that._events.value = Event(VirtualKeyHomeNavigation.ShowConnectionPanel)
                    that._events.value = Event(VirtualKeyHomeNavigation.ConnectedWithDevice)
                },
                onUserHasNotBluetoothPermissions = {
                    Utils().printLog(
                        "${that.debugTag}: checkBluetoothConditionsAndScanUseCase: onUserHasNotBluetoothPermissions"
                    )
                    that._events.value = Event(VirtualKeyHomeNavigation.HideConnectionPanel)
                    that._hasBluetoothPermissions.value = false
                    that.sendGrantedPermissionsEvent()
                },
                onBluetoothAdapterIsOff = {
                    Utils().printLog("${that.debugTag}: checkBluetoothConditionsAndScanUseCase: onBluetoothAdapterIsOff")
                    that._hasBluetoothPermissions.value = true
                    that.sendGrantedPermissionsEvent()
                    that._events.value = Event(VirtualKeyHomeNavigation.HideConnectionPanel)
                    that._events.value = Event(VirtualKeyHomeNavigation.AskForEnableBluetooth)
                },
                onCanDoScan = {
                    Utils().printLog("${that.debugTag}: checkBluetoothConditionsAndScanUseCase: onCanDoScan")
                    that._hasBluetoothPermissions.value = true
                    that.sendGrantedPermissionsEvent()
                    that.scanMobokeyDevices()
                    that._events.value = Event(VirtualKeyHomeNavigation.ShowConnectionPanel)
                    that._events.value = Event(VirtualKeyHomeNavigation.ScanningDevices)
                }
            )

            // Built from the activity, while bleManagerUseCase gets the Application context.
            bluetoothAdapterUseCase = BluetoothAdapterUseCase(activity)
            bleManagerUseCase = BLEManagerUseCase(this.getApplication())
        }


        //Add listeners to listen events
        mobokeyBluetoothContainer?.addConnectionResponseListener(this)
        // Runs on every config call, outside the initialized guard; the four listeners are removed
        // together in onCleared.
        mobokeyBluetoothContainer?.addOperationsResponseListener(this)
        mobokeyBluetoothContainer?.addScanResponseListener(this)
        mobokeyBluetoothContainer?.addRssiResponseListener(this)

        // Unsubscribing first leaves the receiver bound only to the activity passed in this call.
        mobokeyBluetoothContainer?.also {
            it.unsubscribeActivityToBroadcastReceiver()
            it.subscribeActivityToBroadcastReceiver(activity)
        }
    }

    /**
     * Replays the container's current state to the UI in a fixed order: connection, lock, engine,
     * then permissions. This lets a freshly attached screen catch up.
     */
    fun checkValuesToSetUI() {
        sendConnectedWithDeviceEvent()
        sendLockUnlockEvent()
        sendEnginePoweredEvent()
        //Check permissions
        sendGrantedPermissionsEvent()
    }

    /**
     * Requires config first, because the use case is lateinit.
     */
    fun checkBluetoothAdapterStatusAndScan() {
        checkBluetoothConditionsAndScanUseCase.checkAndScan()
    }

    /**
     * The dialog callback writes the adapter's resulting enabled state into _isBluetoothEnable.
     */
    fun showEnableBluetoothDialog() {
        val that: VirtualKeyHomeViewModel = this
        bluetoothAdapterUseCase.showEnableBluetoothDialog(
            onBluetoothAdapterEnabled = {
                that._isBluetoothEnable.value = it
            }
        )
    }

    /**
     * Starts an asynchronous scan whose outcome arrives in scanResponse. It clears the device list
     * first, so a stale entry cannot be chosen while the scan runs.
     */
    private fun scanMobokeyDevices() {
        _mobokeyDetailsMKLList.value = arrayListOf()
        scanMobokey?.also {
            it.ScanMKDevice(scanPeriod, deviceName)
        }
        _isBluetoothAdapterScanning.value = true
        _events.value = Event(VirtualKeyHomeNavigation.ConnectingDevice)
    }

    /**
     * Only a 4-character key is stored: "1234" replaces masterKey, while "123" or "12345" are
     * ignored without any signal. Nothing happens if the container or its details are null.
     */
    fun setDeviceKey(newKey: String) {
        if (newKey.length == 4) {
            mobokeyBluetoothContainer?.mobokeyDetails?.masterKey = newKey
        }
    }

    /**
     * This address is the filter scanResponse applies, so it must be set before scanning or every
     * result is discarded.
     */
    fun setDeviceMAC(mac: String) {
        mobokeyBluetoothContainer?.mobokeyDetails?.address = mac
    }

    fun setVehiclePlate(plate: String) {
        mobokeyBluetoothContainer?.vehiclePlate = plate
    }

    fun setVehicleID(vehicleID: String) {
        mobokeyBluetoothContainer?.vehicleID = vehicleID
    }

    fun setVirtualKeyDetails(virtualKeyDetails: VirtualKeyDetails?) {
        this.virtualKeyDetails = virtualKeyDetails
    }

    /**
     * Does nothing if already connected, if either list is null, or if the index is past the end
     * of the device list. With a list of size 1, index 0 connects and index 1 returns silently.
     */
    fun connectDevice(index: Int) {
        Utils().printLog("$debugTag: connectDevice: index = $index")

        if (mobokeyBluetoothContainer?.isConnected() == true) {
            Utils().printLog("$debugTag: connectDevice: connected with device")
            return
        }

        // The bound is checked against the details list, and the same index is then used on
        // _scanResults, relying on the two lists staying aligned.
        if (!(_scanResults.value == null ||
                    _mobokeyDetailsMKLList.value == null ||
                    index >= _mobokeyDetailsMKLList.value!!.size)) {
            // The UI sees ConnectingDevice and then ConnectingWithDevice before the connect call
            // is made.
            _events.value = Event(VirtualKeyHomeNavigation.ConnectingDevice)

            val mobokeyDetails =
                _mobokeyDetailsMKLList.value!![index]

            Utils().printLog("$debugTag: connectDevice: bond status = ${mobokeyDetails.bondState}")

            _scanResults.value?.also {

                _events.value = Event(VirtualKeyHomeNavigation.ConnectingWithDevice)

                Utils().printLog("$debugTag: connectDevice: index = $index, name = ${it[index].device.name}")

                // Set before ConnectWithMK so that a code 3 reply arriving during the connection
                // sends MKStatus. The call's return value is only logged.
                currentDeviceTask = CurrentTask.CONNECTING
                val che = mobokeyBluetoothContainer
                    ?.mkDevice
                    ?.ConnectWithMK(it[index].device, true, it[index].device.name)
                mobokeyBluetoothContainer?.bluetoothDevice = it[index].device
                Utils().printLog("$debugTag: connectDevice: che = $che")
            }
        }
    }

    /**
     * Sends the trunk command directly; it does nothing when the container or mkDevice is null.
     */
    fun openTrunk() {
        mobokeyBluetoothContainer?.mkDevice?.MKTrunk()
    }

    /**
     * Disconnects through the container, then marks in BLEManagerUseCase the device that
     * getUniqueConnectedBLEDevice returns, if any. DisconnectedWithDevice is emitted in every
     * case.
     */
    fun disconnectDevice() {
        mobokeyBluetoothContainer?.disconnectBluetoothDevice()

        //Remove unique BLE Device
        Utils().printLog("$debugTag: disconnectDevice: current connected devices = ${bleManagerUseCase.getBLEConnectedDevicesCount()}")
        bleManagerUseCase.getUniqueConnectedBLEDevice()?.also {
            bleManagerUseCase.setAsDisconnected(it)
        }

        _events.value = Event(VirtualKeyHomeNavigation.DisconnectedWithDevice)
        Utils().printLog("$debugTag: disconnectDevice")
    }

    /**
     * Any response other than 1 empties both lists and reports NotFoundDevice; the scanning flag
     * is cleared first on every path.
     */
    override fun scanResponse(response: Int, scanResultList: MutableList<ScanResult>) {
        _isBluetoothAdapterScanning.value = false

        if (response == 1) {

            //Keep only the devices whose address matches the stored device address
            val filteredList = scanResultList.filter { scanResult ->
                scanResult.device.address == mobokeyBluetoothContainer?.mobokeyDetails?.address.orEmpty()
            }

            Utils().printLog("$debugTag:scanResponse: Device MAC: '${mobokeyBluetoothContainer?.mobokeyDetails?.address}'")
            for (element in filteredList) {
                Utils().printLog("$debugTag: scanResponse: Filtered Device Found: name = ${element.device.name}, address = ${element.device.address}, bluetoothClass = ${element.device.bluetoothClass}, bond = ${element.device.bondState}")
            }

            // On an empty match the lists are left as they were; the details list was already
            // emptied when the scan started, so connectDevice will refuse any index.
            if (filteredList.isEmpty()) {
                _events.value = Event(VirtualKeyHomeNavigation.NotFoundDevice)
            }
            else {
                val aux = arrayListOf<ScanResult>()
                aux.addAll(filteredList)

                //Set new devices
                val auxD = arrayListOf<MobokeyDetails>()
                // Each kept result becomes a details entry, in the same order as aux. A missing
                // name or address becomes "Unknown", a missing bond state becomes BOND_NONE, and
                // both trailing strings are empty.
                auxD.addAll(
                    filteredList.map { scanResult ->
                        return@map MobokeyDetails(
                            scanResult.device?.name ?: "Unknown",
                            scanResult.device?.address ?: "Unknown",
                            scanResult.device?.bondState ?: BluetoothDevice.BOND_NONE,
                            "",
                            ""
                        )
                    }
                )

                // Both lists are replaced before ReadyToConnect is emitted, so an observer
                // reacting to it sees the new entries.
                _scanResults.value = aux
                _mobokeyDetailsMKLList.value = auxD

                _events.value = Event(VirtualKeyHomeNavigation.ReadyToConnect)
            }

        }
        else {
            Utils().printLog("$debugTag: scanResponse: No Device Found")
            _scanResults.value = arrayListOf()
            _mobokeyDetailsMKLList.value = arrayListOf()
            _events.value = Event(VirtualKeyHomeNavigation.NotFoundDevice)
        }
    }

    /**
     * Only responseCode 2 triggers any work; every other code is just logged.
     */
    override fun connectionResponse(responseCode: Int, withdDevice: String?) {
        Utils().printLog("$debugTag: ConnectionResponse: responseCode = $responseCode, withDevice = $withdDevice")

        when (responseCode) {
            2 -> {
                mobokeyBluetoothContainer?.virtualKeyDetails = virtualKeyDetails

                // The command and the task change run inside a Main-dispatched child coroutine,
                // the same dispatcher operationsResponse uses to reset currentDeviceTask.
                viewModelScope.launch(Dispatchers.IO) {
                    launch(Dispatchers.Main) {
                        // In the two listed flavors the user type decides between MKInitSettings
                        // and MKStatus; every other flavor always sends MKStatus.
                        when (BuildConfig.FLAVOR) {
                            "mobokey",
                            "mobokey_debug" -> {
                                when (userType) {
                                    MobokeyBluetoothContainer.VirtualKeyUserType.MASTER -> {
                                        currentDeviceTask = CurrentTask.SETTING_DEVICE
                                        mobokeyBluetoothContainer?.mkDevice?.MKInitSettings()
                                    }
                                    MobokeyBluetoothContainer.VirtualKeyUserType.REGULAR -> {
                                        currentDeviceTask = CurrentTask.NORMAL_OPERATION
                                        mobokeyBluetoothContainer?.mkDevice?.MKStatus()
                                    }
                                }
                            }
                            else -> {
                                currentDeviceTask = CurrentTask.NORMAL_OPERATION
                                mobokeyBluetoothContainer?.mkDevice?.MKStatus()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * setValue must be called on the main thread, so the update is posted there; the callback's
     * own thread is not assumed to be main.
     */
    override fun rssiResponse(rssi: Int) {
        Utils().printLog("$debugTag: RssiResponse: rssi = $rssi")
        viewModelScope.launch(Dispatchers.Main) {
            _mDeviceRSSI.value = "$rssi"
        }
    }

    /**
     * Does nothing unless the permission and adapter check passes. A visible panel runs the full
     * check-and-scan, while a hidden one only emits HideConnectionPanel.
     */
    fun isShowingScanPanel(visible: Boolean) {
        if (checkBluetoothConditionsAndScanUseCase.checkPermissionsAndAdapter()) {
            if (visible) checkBluetoothConditionsAndScanUseCase.checkAndScan()
            else _events.value = Event(VirtualKeyHomeNavigation.HideConnectionPanel)
        }
    }

    /**
     * The negation of MKGetCarType, which isCarPushType returns as is; both give null when there
     * is no container or device.
     */
    fun isCarKeyType(): Boolean? {
        return mobokeyBluetoothContainer?.mkDevice?.MKGetCarType()?.not()
    }

    fun isCarPushType(): Boolean? {
        return mobokeyBluetoothContainer?.mkDevice?.MKGetCarType()
    }

    /**
     * Runs only while connected. A true key type sends MKPowerOn; false or null sends
     * MKPushPowerOn. The powered flag is set right after the command, not on a reply, because
     * replies 14 and 17 are only logged.
     */
    fun powerOnCar() {
        Utils().printLog("$debugTag: powerOnCar")
        if (mobokeyBluetoothContainer?.isConnected() == true) {
            if (isCarKeyType() == true) {
                mobokeyBluetoothContainer?.mkDevice?.also {
                    it.MKPowerOn()
                    mobokeyBluetoothContainer?.isDeviceEnginePowered = true
                    sendEnginePoweredEvent()
                }
            } else {
                mobokeyBluetoothContainer?.mkDevice?.also {
                    it.MKPushPowerOn()
                    mobokeyBluetoothContainer?.isDeviceEnginePowered = true
                    sendEnginePoweredEvent()
                }
            }
        }
    }

    /**
     * Mirrors powerOnCar with the power-off commands and sets the flag to false, again without
     * waiting for a reply.
     */
    fun powerOffCar() {
        Utils().printLog("$debugTag: powerOffCar")
        if (mobokeyBluetoothContainer?.isConnected() == true) {
            if (isCarKeyType() == true) {
                mobokeyBluetoothContainer?.mkDevice?.also {
                    it.MKPowerOff()
                    mobokeyBluetoothContainer?.isDeviceEnginePowered = false
                    sendEnginePoweredEvent()
                }
            } else {
                mobokeyBluetoothContainer?.mkDevice?.also {
                    it.MKPushPowerOff()
                    mobokeyBluetoothContainer?.isDeviceEnginePowered = false
                    sendEnginePoweredEvent()
                }
            }
        }
    }

    /**
     * Sends the command only; the stored lock state and the UI change later, when operation code 8
     * arrives.
     */
    fun lockVehicle() {
        Utils().printLog("$debugTag: lockVehicle")
        if (mobokeyBluetoothContainer?.isConnected() == true) {
            mobokeyBluetoothContainer?.mkDevice?.MKLock()
        }
    }

    /**
     * Sends the command only; the stored state and the UI follow on operation code 9.
     */
    fun unLockVehicle() {
        Utils().printLog("$debugTag: unlockVehicle")
        if (mobokeyBluetoothContainer?.isConnected() == true) {
            mobokeyBluetoothContainer?.mkDevice?.MKUnlock()
        }
    }

    /**
     * Unlocks only when isVehicleLocked is true; false or null leads to lockVehicle.
     */
    fun toggleLockUnlockCar() {
        Utils().printLog("$debugTag: toggleLockUnlockCar")
        if (mobokeyBluetoothContainer?.isConnected() == true) {
            if (mobokeyBluetoothContainer?.isVehicleLocked == true) {
                unLockVehicle()
            }
            else {
                lockVehicle()
            }
        }
    }

    /**
     * A missing container counts as not connected.
     */
    fun isDeviceConnected(): Boolean {
        return mobokeyBluetoothContainer?.isConnected() ?: false
    }

    /**
     * Starts the map screen only when a container exists, passing the map type value 3 and the
     * container's vehicleID as extras.
     */
    fun jumpToMapActivity(activity: Activity) {
        mobokeyBluetoothContainer?.also {
            val mapsIntent =
                Intent(activity, MapsActivity::class.java).apply {
                    putExtra("TYPE_MAP_DEVICE", 3)
                    putExtra("VEHICLE_ID_SELECT", it.vehicleID)
                }

            activity.startActivity(mapsIntent)
        }
    }

    /**
     * An unknown (null) lock state shows the locked UI.
     */
    private fun sendLockUnlockEvent() {
        when (mobokeyBluetoothContainer?.isVehicleLocked) {
            false -> {
                _events.value = Event(VirtualKeyHomeNavigation.SetUIForUnlockedCar)
            }
            true -> {
                _events.value = Event(VirtualKeyHomeNavigation.SetUIForLockedCar)
            }
            null -> {
                _events.value =
                    Event(VirtualKeyHomeNavigation.SetUIForLockedCar)
            }
        }
    }

    /**
     * An unknown engine state shows the unpowered UI.
     */
    private fun sendEnginePoweredEvent() {
        Utils().printLog("$debugTag: sendEnginePoweredEvent")
        when (mobokeyBluetoothContainer?.isDeviceEnginePowered) {
            true -> {
                _events.value = Event(VirtualKeyHomeNavigation.SetUIForPoweredCar)
            }
            false -> {
                _events.value = Event(VirtualKeyHomeNavigation.SetUIForUnpoweredCar)
            }
            null -> {
                _events.value = Event(VirtualKeyHomeNavigation.SetUIForUnpoweredCar)
            }
        }
    }

    /**
     * A permission state that was never set is reported as granted.
     */
    private fun sendGrantedPermissionsEvent() {
        when (_hasBluetoothPermissions.value) {
            true -> {
                _events.value = Event(VirtualKeyHomeNavigation.GrantedPermissions)
            }
            false -> {
                _events.value = Event(VirtualKeyHomeNavigation.DeniedPermissions)
            }
            null -> {
                _events.value = Event(VirtualKeyHomeNavigation.GrantedPermissions)
            }
        }
    }

    /**
     * A missing container is reported as disconnected.
     */
    private fun sendConnectedWithDeviceEvent() {
        when (mobokeyBluetoothContainer?.isConnected()) {
            true -> {
                _events.value = Event(VirtualKeyHomeNavigation.ConnectedWithDevice)
            }
            false -> {
                _events.value = Event(VirtualKeyHomeNavigation.DisconnectedWithDevice)
            }
            null -> {
                _events.value = Event(VirtualKeyHomeNavigation.DisconnectedWithDevice)
            }
        }
    }

    /**
     * Going by the log texts, codes 0 and 1 report the regular-key check, 2 and 3 the master-key
     * check, 4 to 7 key-change results, and 8 and 9 the lock state. Every LiveData write is posted
     * to Main. The final reset to UNKNOWN is queued after the code's own work, so code 3 reads
     * currentDeviceTask before it is cleared.
     */
    override fun operationsResponse(response: Int) {
        Utils().printLog("$debugTag: OperationsResponse: response = $response")
        when (response) {
            0 -> {
                Utils().printLog("$debugTag: RK status: Invalid")
                // Marks the connection invalid before closing it; the container's connected flag
                // is left unchanged.
                mobokeyBluetoothContainer?.mkDevice?.setConnectionStatusValid(false)
                mobokeyBluetoothContainer?.mkDevice?.MKDisconnectAndClose()
                operationResponse = "RK Invalid..."
                viewModelScope.launch(Dispatchers.Main) {
                    _changePasswordResult.value = CheckPasswordResult.CHECK_INVALID
                    _changePasswordResult.value = CheckPasswordResult.CHECK_INVALID
                }
            }
            1 -> {
                operationResponse = "RK Valid..."
                Utils().printLog("$debugTag: RK status: Valid")
                mobokeyBluetoothContainer?.mkDevice?.setConnectionStatusValid(true)
                // Starts the device and RSSI reporting, then on the main thread marks the
                // container connected and emits ConnectedWithDevice. This is the only place in
                // this class that sets connected to true.
                mobokeyBluetoothContainer?.mkDevice?.MKStart()
                mobokeyBluetoothContainer?.mkDevice?.RegisterRssi()

                //Tell the container that is currently initialized.
                viewModelScope.launch(Dispatchers.Main) {
                    _changePasswordResult.value = CheckPasswordResult.CHECK_VALID
                    _changePasswordResult.value = CheckPasswordResult.CHECK_VALID
                    mobokeyBluetoothContainer?.setConnected(true)

                    _events.value = Event(VirtualKeyHomeNavigation.ConnectedWithDevice)
                }
            }
            2 -> {
                Utils().printLog("$debugTag: MK status: Invalid")
                // Closes the connection before marking it invalid, the reverse of the order used
                // for code 0.
                mobokeyBluetoothContainer?.mkDevice?.MKDisconnectAndClose()
                mobokeyBluetoothContainer?.mkDevice?.setConnectionStatusValid(false)
                viewModelScope.launch(Dispatchers.Main) {
                    _changePasswordResult.value = CheckPasswordResult.CHECK_INVALID
                }
            }
            3 -> {
                Utils().printLog("$debugTag: MK status: Valid")
                // At most one of these checks can match, since they compare against different
                // tasks. During a connection the reply chains into MKStatus; during a key change
                // it sends the pending new key.
                if (currentDeviceTask == CurrentTask.CONNECTING) {
                    mobokeyBluetoothContainer?.mkDevice?.MKStatus()
                }
                if (currentDeviceTask == CurrentTask.CHANGING_REGULAR_KEY) {
                    Utils().printLog("$debugTag: MK status: CHANGING_REGULAR_KEY")
                    mobokeyBluetoothContainer?.mkDevice?.ChangeRegularKey(newRegularKey)
                }
                if (currentDeviceTask == CurrentTask.CHANGING_MASTER_KEY) {
                    Utils().printLog("$debugTag: MK status: CHANGING_MASTER_KEY")
                    mobokeyBluetoothContainer?.mkDevice?.ChangeMasterKey(newMasterKey)
                }
                viewModelScope.launch(Dispatchers.Main) {
                    _changePasswordResult.value = CheckPasswordResult.CHECK_VALID
                }
            }
            4 -> {
                // Codes 4 and 5 only publish a change result; no key is stored here.
                Utils().printLog("$debugTag: RK Change: Valid")
                viewModelScope.launch(Dispatchers.Main) {
                    _changePasswordResult.value = CheckPasswordResult.CHANGE_VALID
                }
            }
            5 -> {
                Utils().printLog("$debugTag: RK Change: Invalid")
                viewModelScope.launch(Dispatchers.Main) {
                    _changePasswordResult.value = CheckPasswordResult.CHANGE_INVALID
                }
            }
            6 -> {
                Utils().printLog("$debugTag: MK Change: Valid")
                // The new master key reaches the container's details only after the device
                // confirms the change.
                mobokeyBluetoothContainer?.mobokeyDetails?.masterKey = newMasterKey
                viewModelScope.launch(Dispatchers.Main) {
                    _changePasswordResult.value = CheckPasswordResult.CHANGE_VALID
                }
            }
            7 -> {
                Utils().printLog("$debugTag: MK Change: Invalid")
                viewModelScope.launch(Dispatchers.Main) {
                    _changePasswordResult.value = CheckPasswordResult.CHANGE_INVALID
                }
            }
            8 -> {
                Utils().printLog("$debugTag: Operation: Locked")
                viewModelScope.launch(Dispatchers.Main) {
                    // The stored lock state and the matching UI event are updated together on the
                    // main thread.
                    mobokeyBluetoothContainer?.isVehicleLocked = true
                    sendLockUnlockEvent()
                }
            }
            9 -> {
                Utils().printLog("$debugTag: Operation: Unlocked")
                viewModelScope.launch(Dispatchers.Main) {
                    mobokeyBluetoothContainer?.isVehicleLocked = false
                    sendLockUnlockEvent()
                }
            }
            // Codes 10 to 32 only log. Any code without a branch, like these, goes straight to the
            // reset below.
            10 -> Utils().printLog("$debugTag: Operation: Engine Kill On")
            11 -> Utils().printLog("$debugTag: Operation: Engine Kill Off")
            12 -> Utils().printLog("$debugTag: Operation: Acc on")
            13 -> Utils().printLog("$debugTag: Operation: Acc off")
            14 -> Utils().printLog("$debugTag: Operation: Power on")
            15 -> Utils().printLog("$debugTag: Operation: Power off")
            16 -> Utils().printLog("$debugTag: Operation: Start")
            17 -> Utils().printLog("$debugTag: Operation: Push Power On")
            18 -> Utils().printLog("$debugTag: Operation: Push Power Off")
            19 -> Utils().printLog("$debugTag: Operation: Timer Changed")
            21 -> Utils().printLog("$debugTag: Operation: AutoLock On")
            22 -> Utils().printLog("$debugTag: Operation: AutoLock Off")
            23 -> Utils().printLog("$debugTag: Operation: Security On")
            24 -> Utils().printLog("$debugTag: Operation: Security Off")
            25 -> Utils().printLog("$debugTag: Operation: Push Start Car")
            26 -> Utils().printLog("$debugTag: Operation: Self Start Car")
            27 -> Utils().printLog("$debugTag: Operation: ProxLU On")
            28 -> Utils().printLog("$debugTag: Operation: ProxLU Off")
            29 -> Utils().printLog("$debugTag: Operation: ProxSS Car")
            30 -> Utils().printLog("$debugTag: Operation: ProxSS Car")
            31 -> Utils().printLog("$debugTag: Operation: Single wire")
            32 -> Utils().printLog("$debugTag: Operation: Double wire")
        }

        // Clears the task after every response, so each multi-step sequence has to set it again
        // before its next command.
        viewModelScope.launch(Dispatchers.Main) {
            currentDeviceTask = CurrentTask.UNKNOWN
        }
    }

    /**
     * Removes the four listeners from the instance AppSpace returns, and only if config assigned
     * the container.
     */
    override fun onCleared() {
        super.onCleared()
        Utils().printLog("$debugTag: onCleared")

        if (mobokeyBluetoothContainer != null) {
            AppSpace.getMKDeviceInstance().also {mkDevice ->
                mkDevice.removeConnectionResponseListener(this)
                mkDevice.removeOperationsResponseListener(this)
                mkDevice.removeScanResponseListener(this)
                mkDevice.removeRssiResponseListener(this)
            }
        }
    }

    /**
     * CONNECTING, SETTING_DEVICE and NORMAL_OPERATION are set by the connect flow; the two
     * key-change values are checked by operation code 3.
     */
    enum class CurrentTask {
        CHANGING_MASTER_KEY, CHANGING_REGULAR_KEY, NORMAL_OPERATION, SETTING_DEVICE, CONNECTING, UNKNOWN
    }

    /**
     * CHECK values come from key-check codes 0 to 3 and CHANGE values from key-change codes 4 to
     * 7.
     */
    enum class CheckPasswordResult {
        CHECK_VALID, CHECK_INVALID, CHANGE_VALID, CHANGE_INVALID, NONE
    }

    /**
     * One-shot screen commands sent through events; observers tell them apart by object identity.
     */
    sealed class VirtualKeyHomeNavigation {
        object AskForPermissions: VirtualKeyHomeNavigation()
        object AskForEnableBluetooth: VirtualKeyHomeNavigation()
        object ShowConnectionPanel: VirtualKeyHomeNavigation()
        object HideConnectionPanel: VirtualKeyHomeNavigation()

        object SetUIForPoweredCar: VirtualKeyHomeNavigation()
        object SetUIForUnpoweredCar: VirtualKeyHomeNavigation()
        object SetUIForLockedCar: VirtualKeyHomeNavigation()
        object SetUIForUnlockedCar: VirtualKeyHomeNavigation()

        object GrantedPermissions: VirtualKeyHomeNavigation()
        object DeniedPermissions: VirtualKeyHomeNavigation()

        object ScanningDevices: VirtualKeyHomeNavigation()
        object FoundDevice: VirtualKeyHomeNavigation()
        object ReadyToConnect: VirtualKeyHomeNavigation()
        object NotFoundDevice: VirtualKeyHomeNavigation()

        object ConnectingDevice: VirtualKeyHomeNavigation()
        object ConnectingWithDevice: VirtualKeyHomeNavigation()

        object ConnectedWithDevice: VirtualKeyHomeNavigation()
        object DisconnectedWithDevice: VirtualKeyHomeNavigation()
    }

}
