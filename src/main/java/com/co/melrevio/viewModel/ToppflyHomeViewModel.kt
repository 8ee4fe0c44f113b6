/*
 * Holds the state for a screen that finds one stored Bluetooth relay device by scanning, tracks
 * whether it is connected, and toggles its relay. config must run first: it gets the device
 * container from AppSpace, hooks the relay-status callback, sets the first scan mode and builds
 * the activity-bound use cases. tryToScan asks the condition-check use case to scan. Its callbacks
 * either set a ScanMode or call scanBLE, which matches scan results against the stored MAC, marks
 * the container connected and reads the relay status. The view reads only the LiveData fields, and
 * they are written with .value, so callers must be on the main thread.
 */
package com.co.melrevio.viewModel

import android.app.Activity
import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.framework.bluetooth.BluetoothScanSourceFramework
import com.co.melrevio.framework.bluetooth.ToppflyBluetoothContainer
import com.co.melrevio.framework.toppfly.ToppflyBluetoothGattCommander
import com.co.melrevio.model.entities.BLEDeviceType
import com.co.melrevio.model.entities.ToppflyDetails
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.ble.BLEManagerUseCase
import com.co.melrevio.usecases.ble.BluetoothAdapterUseCase
import com.co.melrevio.usecases.ble.CheckBluetoothConditionsAndScanUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ToppflyHomeViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Prefix added to each log line from this class.
     */
    private val debugTag = ToppflyHomeViewModel::class.simpleName ?: ""

    /**
     * The setter forwards the id to the container once config has created it (config forwards an
     * id set earlier), and the database lookup compares stored devices
     * against this value, so it must be set before config for the lookup to match.
     */
    var vehicleId = ""
        set(value) {
            field = value
            if (::bluetoothContainer.isInitialized) bluetoothContainer.vehicleID = value
        }

    /**
     * The setter writes straight into the container, so the plate can only be set after config has
     * initialized it.
     */
    var vehiclePlate = ""
        set(value) {
            field = value
            bluetoothContainer.vehiclePlate = value
        }

    /**
     * Only ever set to false here, so its non-null value is what config checks to tell a first
     * call from a repeat.
     */
    private val _mShowProgress = MutableLiveData<Boolean>()
    val mShowProgress: LiveData<Boolean> = _mShowProgress

    /**
     * Changed only when the permission and adapter check passes, so while that check fails, even a
     * request to hide the panel is ignored.
     */
    private val _mShowScanningPanel = MutableLiveData<Boolean>()
    val mShowScanningPanel: LiveData<Boolean> = _mShowScanningPanel


    /**
     * The scan state the screen shows; a scan moves it from READY_TO_SCAN to SCANNING, then to
     * DEVICE_FOUND or DEVICE_NOT_FOUND.
     */
    enum class ScanMode { APP_WITHOUT_PERMISSIONS, BLUETOOTH_ADAPTER_IS_OFF, BLUETOOTH_NOT_AVAILABLE, READY_TO_SCAN, SCANNING, DEVICE_NOT_FOUND, DEVICE_FOUND }
    private val _mScanMode = MutableLiveData<ScanMode>()
    val mScanMode: LiveData<ScanMode> = _mScanMode


    /**
     * Receives the result reported by the enable-Bluetooth dialog.
     */
    private val _isBluetoothEnable = MutableLiveData<Boolean>()
    val isBluetoothEnable: LiveData<Boolean> = _isBluetoothEnable


    /**
     * The last relay state the device reported; sendToggleRelayCommand sends its opposite.
     */
    private val _mIsRelayClose = MutableLiveData<Boolean>()
    val mIsRelayClose: LiveData<Boolean> = _mIsRelayClose



    private val _mIsBLEConnected = MutableLiveData<Boolean>()
    val mIsBLEConnected: LiveData<Boolean> = _mIsBLEConnected

    /**
     * Assigned in config; calling any method that uses these before config throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bluetoothContainer: ToppflyBluetoothContainer
    private lateinit var bluetoothScanSourceFramework: BluetoothScanSourceFramework
    private lateinit var bluetoothGattCommander: ToppflyBluetoothGattCommander
    private lateinit var checkBluetoothConditionsAndScanUseCase: CheckBluetoothConditionsAndScanUseCase
    private lateinit var bluetoothAdapterUseCase: BluetoothAdapterUseCase
    private lateinit var bleManagerUseCase: BLEManagerUseCase

    fun config(activity: Activity) {
        Utils().printLog("$debugTag: config")
        // A null progress value marks a fresh ViewModel, so the one-time wiring runs once per
        // ViewModel; every call, such as after a rotation, resets progress, rebuilds the
        // activity-bound use cases and rebinds the receiver.
        if (_mShowProgress.value == null) {
            Utils().printLog("$debugTag: config: new config")
            _mShowProgress.value = false
            bluetoothContainer = AppSpace.getToppflyDeviceInstance(getApplication())
            // Copies an id set before config, because the setter skips the container while it is
            // uninitialized.
            bluetoothContainer.vehicleID = vehicleId
            bluetoothScanSourceFramework = bluetoothContainer.bluetoothScanSourceFramework
            bluetoothGattCommander = bluetoothContainer.bluetoothGattCommander

            // verify stored jointTechDevice after view Created & enter
            loadBLEDeviceFromLocalDatabase()
            // Registered before the read on the next lines so that reply is not missed.
            bluetoothGattCommander.setOnReadRelayStatus { status ->
                _mIsRelayClose.value = status
                Utils().printLog("$debugTag: onReadRelayStatus: status = $status")
            }
            // A device left connected by an earlier session has its relay state read again, using
            // the stored password.
            if (bluetoothContainer.isConnected()) {
                bluetoothGattCommander.readRelayStatus(bluetoothContainer.toppflyDetails.password)
            }
            _mIsBLEConnected.value = bluetoothContainer.isConnected()
            if (bluetoothContainer.isConnected()){
                _mScanMode.value = ScanMode.DEVICE_FOUND
            }else{
                _mScanMode.value = ScanMode.READY_TO_SCAN
            }
            bleManagerUseCase = BLEManagerUseCase(getApplication())
        } else {
            Utils().printLog("$debugTag: config: was configured")
            _mShowProgress.value = false
        }

            // Rebuilt on every call because it holds the current activity. Its four callbacks turn
            // each check outcome into a ScanMode, and the last one starts the scan.
            checkBluetoothConditionsAndScanUseCase = CheckBluetoothConditionsAndScanUseCase(activity, bluetoothContainer)
            checkBluetoothConditionsAndScanUseCase.setActions(
                // preciseLocation is OFF
                {
                    // Restores the same mode config chose at start: DEVICE_FOUND if already
                    // connected, else READY_TO_SCAN.
                    if (bluetoothContainer.isConnected()){
                        _mScanMode.value = ScanMode.DEVICE_FOUND
                    }else{
                        _mScanMode.value = ScanMode.READY_TO_SCAN
                    }
                },

                // app without permissions
                { _mScanMode.value = ScanMode.APP_WITHOUT_PERMISSIONS },

                // bluetoothAdapterIsOff
                { _mScanMode.value = ScanMode.BLUETOOTH_ADAPTER_IS_OFF },

                // startScan
                {
                    scanBLE()
                })
            bluetoothAdapterUseCase = BluetoothAdapterUseCase(activity)
        // Unsubscribing first keeps repeated config calls from leaving the receiver registered
        // twice.
        bluetoothContainer.unsubscribeActivityToBroadcastReceiver()
        bluetoothContainer.subscribeActivityToBroadcastReceiver(activity)
    }

    /**
     * Scanning starts only through the startScan action given in config; any failed check sets its
     * ScanMode instead.
     */
    fun tryToScan(){
        checkBluetoothConditionsAndScanUseCase.checkAndScan()
    }

    fun isShowingScanPanel(visible: Boolean) {
        if (checkBluetoothConditionsAndScanUseCase.checkPermissionsAndAdapter()) {
            _mShowScanningPanel.value = visible
        }
    }

    /**
     * Resets the UI state, including relay open, before the GATT link is closed and the container
     * marked disconnected.
     */
    fun disconnectBleDevice(){
        _mScanMode.value = ScanMode.READY_TO_SCAN
        _mIsBLEConnected.value = false
        _mIsRelayClose.value = false
        bluetoothGattCommander.disconnect()
        bluetoothContainer.setConnected(false)
    }

    /**
     * Copies the fields into the container's existing object instead of replacing it, so anyone
     * holding that reference sees the new MAC that scanBLE matches against.
     */
    fun setToppflyDetails(jointTechDetails: ToppflyDetails){
        bluetoothContainer.toppflyDetails.mac = jointTechDetails.mac
        bluetoothContainer.toppflyDetails.name = jointTechDetails.name
        bluetoothContainer.toppflyDetails.password = jointTechDetails.password
    }

    /**
     * Returns the container's own object, not a copy; changes a caller makes alter the container.
     */
    fun getToppflyDetails(): ToppflyDetails {
        return bluetoothContainer.toppflyDetails
    }

    // OTHER METHODS

    fun showEnableBluetoothDialog() {
        bluetoothAdapterUseCase.showEnableBluetoothDialog {
            _isBluetoothEnable.value = it
        }
    }

    fun sendToggleRelayCommand() {
        if (bluetoothContainer.isConnected()){
            // Example: a last status of true sends false; no status yet counts as false, so it
            // sends true.
            bluetoothGattCommander.sendRelayCommand(bluetoothContainer.toppflyDetails.password, !(_mIsRelayClose.value ?: false)) //We send a different value to apply the toggle function.
        }else{
            showCantSendCommandToast()
        }
    }

    private fun loadBLEDeviceFromLocalDatabase(){
        // The DAO query runs on IO, and the result is applied on Main because LiveData.value must
        // be set there.
        viewModelScope.launch(Dispatchers.IO) {
            AppSpace(getApplication()).bleDeviceDao().getAll().forEach {
                Utils().printLog("$debugTag: loadBLEDeviceFromLocalDatabase: device = $it")
            }
            // Only stored devices of the TOPPFLY type with this vehicle id count; the query above
            // is used only for logging.
            val bleDevices = AppSpace(getApplication()).bleDeviceDao().getAll()
                .filter { it.vehicleID == vehicleId  }.filter { it.type == BLEDeviceType.TOPPFLY.toString() }

            launch(Dispatchers.Main) {
                // Exactly one match shows DEVICE_FOUND and starts a scan. Zero or two matches
                // leave the mode config chose.
                if (bleDevices.size == 1) {
                    _mScanMode.value = ScanMode.DEVICE_FOUND
                    tryToScan()
                }
            }
        }
    }

    private fun scanBLE() {
        _mScanMode.value = ScanMode.SCANNING
        // Cleared so that a device matched in an earlier scan cannot count as found now.
        bluetoothContainer.device = null
        bluetoothScanSourceFramework.scanForBLEDevices { bluetoothDeviceDetailsList ->
            for (bluetoothDeviceDetails in bluetoothDeviceDetailsList) {
                Utils().printLog("$debugTag: bluetoothDeviceDetails = $bluetoothDeviceDetails, mac = ${bluetoothDeviceDetails.address}")
                // Matched by exact MAC equality with the stored details; any later entry with the
                // same address overwrites the earlier one.
                if (bluetoothDeviceDetails.address == bluetoothContainer.toppflyDetails.mac) {
                    bluetoothContainer.device = bluetoothDeviceDetails
                }
            }
            if (bluetoothContainer.device != null){
                _mScanMode.value = ScanMode.DEVICE_FOUND
                _mIsBLEConnected.value = true
                bluetoothContainer.setConnected(true)
                // Saves the details only after the container is marked connected.
                bleManagerUseCase.saveBleDetails()
                Utils().showCustomToast(R.string.title_device_connected, Toast.LENGTH_SHORT,false)
                bluetoothGattCommander.setDeviceByAddress(bluetoothContainer.device?.address ?: "")
                // The reply comes back through the callback registered in config and updates
                // mIsRelayClose.
                bluetoothGattCommander.readRelayStatus(bluetoothContainer.toppflyDetails.password)
            }else{
                _mScanMode.value = ScanMode.DEVICE_NOT_FOUND
                bluetoothContainer.setConnected(false)
                Utils().showCustomToast(R.string.title_device_cant_connected, Toast.LENGTH_SHORT,true)
            }
        }
    }

    private fun showCantSendCommandToast() {
        // Shown when a relay toggle is requested while no device is connected.
        Utils().showCustomToast(R.string.title_cant_send_command,Toast.LENGTH_SHORT, true )
    }

}
