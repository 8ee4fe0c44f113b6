/*
 * Drives a screen that pairs a vehicle with a Bluetooth Low Energy lock: it checks a scanned QR
 * code against the stored lock details, scans for the lock by MAC address and sends it an unlock
 * command. config must run first, because it builds the shared container, scan source, GATT
 * commander and use cases that the other methods reach through lateinit fields. Results flow back
 * to the view only through LiveData, with mScanMode carrying the panel state. A lock saved for
 * this vehicle with a correct QR code in an earlier session is loaded in the background and
 * triggers a fresh scan.
 */
package com.co.melrevio.viewModel

import android.app.Activity
import android.app.Application
import android.net.Uri

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.framework.bluetooth.BLEDeviceContainer
import com.co.melrevio.framework.bluetooth.BluetoothScanSourceFramework
import com.co.melrevio.framework.bluetooth.JointTechBluetoothContainer
import com.co.melrevio.framework.jointtech.JointTechBluetoothGattCommander
import com.co.melrevio.model.entities.BLEDeviceType
import com.co.melrevio.model.entities.JointTechDetails
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.ble.BLEManagerUseCase
import com.co.melrevio.usecases.ble.BluetoothAdapterUseCase
import com.co.melrevio.usecases.ble.CheckBluetoothConditionsAndScanUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class JointTechHomeViewModel(application: Application) : AndroidViewModel(application) {

    private val debugTag = JointTechHomeViewModel::class.simpleName ?: ""

    /**
     * This can be set before config. The setter forwards it only once the container exists, and
     * config copies it over when it creates the container.
     */
    var vehicleId : String = "" //vehicle id of the device holder, also set to container
        set(value) {
            field = value
            if(::bluetoothContainer.isInitialized) bluetoothContainer.vehicleID = field
        }

    var vehiclePlate : String = "" //vehicle plate of the device holder, also set to container
        set(value) {
            field = value
            // Unlike vehicleId, no isInitialized check guards this write, so the property can only
            // be set after config has created the container.
            bluetoothContainer.vehiclePlate = field
        }

    /**
     * Obtained from AppSpace in config. The scan source and GATT commander below are taken from
     * it, so all three share one device state.
     */
    private lateinit var bluetoothContainer : JointTechBluetoothContainer
    private lateinit var bluetoothScanSourceFramework : BluetoothScanSourceFramework
    private lateinit var bluetoothGattCommander: JointTechBluetoothGattCommander

    private lateinit var checkBluetoothConditionsAndScanUseCase : CheckBluetoothConditionsAndScanUseCase
    private lateinit var bleManagerUseCase : BLEManagerUseCase

    private val _mShowProgress : MutableLiveData<Boolean> = MutableLiveData()  // [true] -> show progress [false] -> progress done
    val mShowProgress : LiveData<Boolean> = _mShowProgress

    //[true] -> vehicle barcode is correct [false] -> vehicle barcode is not correct
    private val _mIsBarcodeDeviceNameCorrect : MutableLiveData<Boolean> = MutableLiveData()
    val mIsBarcodeDeviceNameCorrect : LiveData<Boolean> = _mIsBarcodeDeviceNameCorrect

    //[true] -> showing scan panel
    //[false] -> not showing scan panel
    private val _mShowScanningPanel : MutableLiveData<Boolean> = MutableLiveData()
    val mShowScanningPanel : LiveData<Boolean> = _mShowScanningPanel

    private val _mScanMode : MutableLiveData<ScanMode> = MutableLiveData() //determines scan panel status
    val mScanMode : LiveData<ScanMode> = _mScanMode

    private val _isBluetoothEnable: MutableLiveData<Boolean> = MutableLiveData()
    val isBluetoothEnable: LiveData<Boolean> = _isBluetoothEnable

    //true if the QR code of the saved lock was correct in the previous session
    private var isQRFromPreviousSessionCorrect = false

    /**
     * config JointTechContainer and get BluetoothScanSourceFramework from it
     */
    fun config(activity: Activity) {
        // The first call leaves the progress value non-null, so a later call (for example after
        // the activity is recreated) skips the container setup; progress, the activity-bound use
        // cases and the receiver subscription are renewed on every call.
        if(_mShowProgress.value == null) {
            Utils().printLog("$debugTag: config")

            _mShowProgress.value = false

            bluetoothContainer = AppSpace.getJointTechDeviceInstance(getApplication())
            // This is needed because vehicleId may have been assigned before the container
            // existed, when its setter skipped the forwarding.
            bluetoothContainer.vehicleID = vehicleId
            bluetoothScanSourceFramework = bluetoothContainer.bluetoothScanSourceFramework
            bluetoothGattCommander = bluetoothContainer.bluetoothGattCommander

            // This launches a coroutine and returns at once. The lookup reads vehicleId later on
            // an IO thread, so the id should be set before config runs.
            loadBLEDeviceFromLocalDatabase()

            //BLE can be already connected when the user opens the activity,
            //then show the device as found, otherwise show ready to scan
            if(bluetoothContainer.isConnected()) {
                _mIsBarcodeDeviceNameCorrect.value = true
                _mScanMode.value = ScanMode.DEVICE_FOUND
            } else {
                _mIsBarcodeDeviceNameCorrect.value = false
                _mScanMode.value = ScanMode.READY_TO_SCAN
            }

            bleManagerUseCase = BLEManagerUseCase(getApplication())
        } else {
            _mShowProgress.value = false
        }

        // Rebuilt on every call because it holds the current activity. The container is passed in
        // through its BLEDeviceContainer type.
        checkBluetoothConditionsAndScanUseCase = CheckBluetoothConditionsAndScanUseCase(activity, bluetoothContainer as BLEDeviceContainer)

        //if BLE is already connected, the view shows the device as found
        checkBluetoothConditionsAndScanUseCase.setActions(onDeviceIsCurrentlyConnected = {
            if(bluetoothContainer.isConnected()) {
                _mScanMode.value = ScanMode.DEVICE_FOUND
            } else {
                _mScanMode.value = ScanMode.READY_TO_SCAN
            }
        },
            onUserHasNotBluetoothPermissions = {
                _mScanMode.value = ScanMode.APP_WITHOUT_PERMISSIONS
            },
            onBluetoothAdapterIsOff = {
                _mScanMode.value = ScanMode.BLUETOOTH_ADAPTER_IS_OFF
            },
            onCanDoScan = {
                scanBLE()
            }
        )

        // Also bound to the activity, so it is renewed on every call like the use case above.
        bluetoothAdapterUseCase = BluetoothAdapterUseCase(activity)

        // Unsubscribing first keeps repeated config calls from leaving an extra receiver
        // registration on the container.
        bluetoothContainer.unsubscribeActivityToBroadcastReceiver()
        bluetoothContainer.subscribeActivityToBroadcastReceiver(activity)
    }

    /**
     * The decision is left to the use case, which reports through the actions set in config; only
     * onCanDoScan starts scanBLE.
     */
    fun tryToScan() {
        checkBluetoothConditionsAndScanUseCase.checkAndScan()
    }

    fun checkQrCodeDeviceName(text: String) {

        // The QR payload is read as a URI with ID and MAC query parameters. For text ending in
        // ?ID=L1&MAC=AABBCCDDEEFF, with stored name L1 and mac AA:BB:CC:DD:EE:FF, stripping the
        // colons makes both sides match and the result is true. A missing parameter yields null
        // and so false.
        val uri = Uri.parse(text)
        val idJointTech = uri.getQueryParameter("ID")
        val macJointTech = uri.getQueryParameter("MAC")

        val isMacJointTechTheSame = macJointTech == bluetoothContainer.jointTechDetails.mac.replace(":", "")
        val isIdJointTechTheSame = idJointTech == bluetoothContainer.jointTechDetails.name
        val isBarcodeResultCorrect = isMacJointTechTheSame && isIdJointTechTheSame

        _mIsBarcodeDeviceNameCorrect.value = isBarcodeResultCorrect
        // The result is stored on the container as well, so it outlives this view model.
        bluetoothContainer.isQRCorrect = isBarcodeResultCorrect

        if(isBarcodeResultCorrect) {
            Utils().showCustomToast(R.string.title_correct_device_scanned)
        } else {
            Utils().showCustomToast(R.string.title_incorrect_device_scanned, isError = true)
        }
    }

    fun isShowingScanPanel(visible: Boolean) {
        // The visibility change is dropped when permissions or adapter state fail the check.
        if(checkBluetoothConditionsAndScanUseCase.checkPermissionsAndAdapter()) {
            _mShowScanningPanel.value = visible
        }
    }

    /**
     * The checks run in order: permissions and adapter first, then that the panel has left
     * READY_TO_SCAN, then that a scan stored a device. Each failure returns without sending.
     */
    fun sendUnlockDevice() {

        if(!checkBluetoothConditionsAndScanUseCase.checkPermissionsAndAdapter())
            return

        //unlock can't start before a device was scanned
        if(_mScanMode.value == ScanMode.READY_TO_SCAN) {
            showCantStartUnlockToast()
            return
        }

        //no BLE device found to unlock
        if(bluetoothContainer.device != null) {
            Utils().showCustomToast(R.string.title_start_unlock, 0, false)
            // The GATT commander is pointed at the address found by the last scan, then given the
            // password from the stored lock details.
            bluetoothGattCommander.setDeviceByAddress(bluetoothContainer.device!!.address)
            bluetoothGattCommander.sendUnlockCommand(bluetoothContainer.jointTechDetails.password)
        } else {
            showCantStartUnlockToast()
        }
    }

    fun disconnectBleDevice() {
        // Resets both the panel state and the container's connected flag, so a later config shows
        // READY_TO_SCAN.
        bluetoothGattCommander.disconnect()
        _mScanMode.value = ScanMode.READY_TO_SCAN
        bluetoothContainer.setConnected(false)
    }

    fun getJointTechDetails(): JointTechDetails {
        return bluetoothContainer.jointTechDetails
    }

    fun setJointTechDetails(jointTechDetails: JointTechDetails) {
        // Fields are copied into the container's existing details object rather than replacing it,
        // so anything already holding that object sees the new values.
        bluetoothContainer.jointTechDetails.apply {
            mac = jointTechDetails.mac
            name = jointTechDetails.name
            password = jointTechDetails.password
        }
    }

    fun showEnableBluetoothDialog() {
        // Depends on the adapter use case created in config. The callback's result is published as
        // isBluetoothEnable.
        bluetoothAdapterUseCase.showEnableBluetoothDialog {
            _isBluetoothEnable.value = it
        }
    }

    /**
     * check if there is a lock BLEDevice of this vehicle from previous session
     * if its QR code was correct then scan for it again
     */
    private fun loadBLEDeviceFromLocalDatabase() {
        // Database reads run on the IO dispatcher. LiveData values are then set from a
        // Main-dispatcher coroutine, since value may only be assigned on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            // This first pass only logs every stored device; the list is fetched again below for
            // filtering.
            AppSpace(getApplication()).bleDeviceDao().getAll().forEach {
                Utils().printLog("$debugTag: loadBLEDeviceFromLocalDatabase: device = $it")
            }
            val vehiclesBleDevices = AppSpace(getApplication()).bleDeviceDao().getAll().filter {
                it.vehicleID == vehicleId
            }

            val vehicleBleLock = vehiclesBleDevices.filter {
                it.type == BLEDeviceType.LOCK.toString()
            }

            launch(Dispatchers.Main) {
                // Only exactly one lock for this vehicle counts; none or several leave the state
                // unchanged.
                if (vehicleBleLock.size == 1) {
                    isQRFromPreviousSessionCorrect = vehicleBleLock[0].configDetails == "qrCorrect"

                    //if scanned qr is correct and BarcodeDeviceName is not true
                    if (isQRFromPreviousSessionCorrect && mIsBarcodeDeviceNameCorrect.value == false) {
                        _mIsBarcodeDeviceNameCorrect.value = true
                        _mScanMode.value = ScanMode.DEVICE_FOUND
                        // By the time this Main coroutine runs, config has returned, so the scan
                        // use case it calls is initialized.
                        tryToScan()
                    }
                }
            }
        }
    }

    private fun scanBLE() {

        // Clearing the device first means a scan that finds nothing leaves device null, which
        // sendUnlockDevice then treats as nothing to unlock.
        _mScanMode.value = ScanMode.SCANNING
        //reset found device
        bluetoothContainer.device = null

        bluetoothScanSourceFramework.scanForBLEDevices {
            it.forEach { bluetoothDeviceDetails ->
                Utils().printLog("$debugTag: bluetoothDeviceDetails = $bluetoothDeviceDetails, mac = ${bluetoothDeviceDetails.address}")
                // This compares the full address against the stored mac including its colons,
                // unlike the QR check, which strips them. If several entries match, the last one
                // wins.
                if(bluetoothDeviceDetails.address == bluetoothContainer.jointTechDetails.mac) {
                    bluetoothContainer.device = bluetoothDeviceDetails
                }
            }

            if(bluetoothContainer.device != null) {
                _mScanMode.value = ScanMode.DEVICE_FOUND
                // A found device is marked connected and its details are saved through the BLE
                // manager use case.
                bluetoothContainer.setConnected(true)
                bleManagerUseCase.saveBleDetails()
                Utils().showCustomToast(R.string.title_device_connected, isError = false)
            } else {
                _mScanMode.value = ScanMode.DEVICE_NOT_FOUND
                bluetoothContainer.setConnected(false)
                Utils().showCustomToast(R.string.title_device_cant_connected, isError = true)
            }
        }
    }

    private fun showCantStartUnlockToast() {
        Utils().showCustomToast(R.string.title_cant_start_unlock, 0, true)
    }

    /**
     * Assigned in config; showEnableBluetoothDialog needs it.
     */
    private lateinit var bluetoothAdapterUseCase: BluetoothAdapterUseCase

    /**
     * States of the scan panel. config, the use case callbacks, scanBLE and disconnectBleDevice
     * choose among them.
     */
    enum class ScanMode {
        APP_WITHOUT_PERMISSIONS,
        BLUETOOTH_ADAPTER_IS_OFF,
        BLUETOOTH_NOT_AVAILABLE,
        READY_TO_SCAN,
        SCANNING,
        DEVICE_NOT_FOUND,
        DEVICE_FOUND,
    }
}
