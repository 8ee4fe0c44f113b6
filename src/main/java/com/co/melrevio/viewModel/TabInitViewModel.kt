/*
 * Drives the Bluetooth icon on the initial tab and decides whether to open the screen for a single
 * connected BLE device. config creates a BLEManagerUseCase once and loads stored state. The load
 * callback sets initialized and runs checkBleDevices, which shows or hides the icon and picks its
 * drawable. A button click fills deviceTypeParam and mobileDeviceDetailParam and raises a launch
 * flag, which the launched screen's caller must clear with launchingBLEDeviceActivity. When the
 * ViewModel is cleared, the BLE details are saved back through the same use case.
 */
package com.co.melrevio.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.co.melrevio.R
import com.co.melrevio.model.entities.BLEDeviceType
import com.co.melrevio.model.roomdao.DataMobileDeviceDetail
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.ble.BLEManagerUseCase

class TabInitViewModel(application: Application) : AndroidViewModel(application) {

    private val debugTag = TabInitViewModel::class.java.simpleName

    //Representation//
    private val _mBleIconVisible = MutableLiveData<Boolean>()
    private val _mBleIconId = MutableLiveData<Int>()

    /**
     * Works as a one-shot signal. LiveData replays its last value to new observers, so a true left
     * in place would trigger the launch again.
     */
    private val _mLaunchBLEHomeActivity = MutableLiveData<Boolean>()

    //+++++++++++++++++++++++++++++++++++++++++++++++++++++ //
    //Objects//
    private lateinit var bleManagerUseCase: BLEManagerUseCase

    //Parameters//
    var deviceTypeParam: BLEDeviceType? = null
    /**
     * Set together with deviceTypeParam by onBleDevicesButtonClicked. A launch is signalled only
     * when both are non-null.
     */
    var mobileDeviceDetailParam: DataMobileDeviceDetail? = null

    /**
     * Becomes true only inside the loadFromLocalStorage callback, so checkBleDevices does nothing
     * until stored state has loaded.
     */
    private var initialized = false


    //+++++++++++++++++++++++++++++++++++++++++++++++++++++ //
    //Representation//
    val mBleIconVisible: LiveData<Boolean>
        get() = this._mBleIconVisible

    val mBleIconType: LiveData<Int>
        get() = this._mBleIconId

    val mLaunchBLEHomeActivity: LiveData<Boolean>
        get() = this._mLaunchBLEHomeActivity

    fun config() {
        Utils().printLog("${this.debugTag}: config")
        if (!this.initialized) {
            this.bleManagerUseCase = BLEManagerUseCase(getApplication())
            // Marks the ViewModel initialized and checks devices only after loading finishes.
            this.bleManagerUseCase.loadFromLocalStorage {
                this.initialized = true
                this.checkBleDevices()
            }
        }
    }

    fun checkBleDevices() {
        Utils().printLog("${this.debugTag}: checkBleDevices: initialized = ${this.initialized}")
        // Calls made before loading completes return without changing the icon, so the icon's
        // LiveData stays empty.
        if (this.initialized) {
            if (!this.bleManagerUseCase.isSomeBleDeviceConnected()) {
                Utils().printLog("${this.debugTag}: checkBleDevices: no connected devices")
                this._mBleIconVisible.value = false
            } else {
                Utils().printLog("${this.debugTag}: checkBleDevices: isSomeBleDeviceConnected")
                this._mBleIconVisible.value = true

                // With several devices connected, a generic Bluetooth icon is shown and each
                // device is only logged.
                if (this.bleManagerUseCase.isMoreThanOneBleDeviceConnected()) {
                    this._mBleIconId.value = R.drawable.ic_bluetooth
                    Utils().printLog("${this.debugTag}: checkBleDevices: connected devices = ${this.bleManagerUseCase.getBLEConnectedDevicesCount()}")
                    val allConnectedDevices = this.bleManagerUseCase.getAllBLEConnectedDevices()
                    for (device in allConnectedDevices) {
                        Utils().printLog("${this.debugTag}: checkBleDevices: connected device: type = ${device.type}, status = ${device.connectionStatus}, vehicleID = ${device.vehicleID}")
                    }
                } else {
                    Utils().printLog("${this.debugTag}: checkBleDevices: There is only one connected device")
                    // With exactly one device connected, it calls autoConnectDevice and then sets
                    // an icon for that device's type. If no unique device comes back, the previous
                    // icon id is kept.
                    this.bleManagerUseCase.autoConnectDevice()
                    val bleDevice = this.bleManagerUseCase.getUniqueConnectedBLEDevice()
                    if (bleDevice != null) {
                        this._mBleIconId.value = when (bleDevice.getBLEDeviceType()) {
                            BLEDeviceType.TOPPFLY -> R.drawable.ic_bluetooth_blue
                            BLEDeviceType.LOCK -> R.drawable.ic_lock
                            BLEDeviceType.VIRTUAL_KEY -> R.drawable.ic_key
                        }
                    }
                }
            }
        }
    }

    fun onBleDevicesButtonClicked() {
        Utils().printLog("${this.debugTag}: onBleDevicesButtonClicked")
        // Uses bleManagerUseCase directly, so config must have run first or the lateinit access
        // throws. Nothing happens when no device or more than one device is connected.
        if (this.bleManagerUseCase.isSomeBleDeviceConnected()) {
            if (!this.bleManagerUseCase.isMoreThanOneBleDeviceConnected()) {
                Utils().printLog("${this.debugTag}: onBleDevicesButtonClicked: Only one connected device")
                val uniqueBleDevice = this.bleManagerUseCase.getUniqueConnectedBLEDevice()
                if (uniqueBleDevice != null) {
                    this.deviceTypeParam = uniqueBleDevice.getBLEDeviceType()
                    this.mobileDeviceDetailParam = this.bleManagerUseCase.getAssociatedMobile(uniqueBleDevice)
                    Utils().printLog("${this.debugTag}: onBleDevicesButtonClicked: getUniqueConnectedBLEDevice: deviceTypeParam = ${this.deviceTypeParam ?: "null"}, mobileDeviceDetailParam = ${this.mobileDeviceDetailParam ?: "null"}")
                    // getAssociatedMobile can leave mobileDeviceDetailParam null. In that case the
                    // click is only logged and no launch is signalled.
                    if (this.deviceTypeParam != null && this.mobileDeviceDetailParam != null) {
                        Utils().printLog("${this.debugTag}: onBleDevicesButtonClicked: getUniqueConnectedBLEDevice: launching")
                        this._mLaunchBLEHomeActivity.value = true
                    } else {
                        Utils().printLog("${this.debugTag}: onBleDevicesButtonClicked: getUniqueConnectedBLEDevice: error")
                    }
                }
            } else {
                Utils().printLog("${this.debugTag}: onBleDevicesButtonClicked: error: There are more than one device connected")
            }
        }
    }

    /**
     * Resets the launch flag so the next observer or configuration change does not open the screen
     * again.
     */
    fun launchingBLEDeviceActivity() {
        this._mLaunchBLEHomeActivity.value = false
    }

    override fun onCleared() {
        // Saves the BLE details before the base cleanup. This also requires config to have created
        // bleManagerUseCase.
        this.saveBleDetails()
        super.onCleared()
    }

    private fun saveBleDetails() {
        this.bleManagerUseCase.saveBleDetails()
    }
}
