/*
 * Holds the bottom sheet's UI state for connecting a BLE device: the device name, visibility, a
 * view mode and two click flags. Setters write private MutableLiveData, and the matching public
 * LiveData lets observers read without writing. Every setter assigns value directly, so it must be
 * called on the main thread.
 */
package com.co.melrevio.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class ConnectBLEDeviceBottomSheetViewModel(application: Application): AndroidViewModel(application) {

    private val debugTag = ConnectBLEDeviceBottomSheetViewModel::class.simpleName ?: ""

    // region Private LiveData
    private val _mBleDeviceName = MutableLiveData<String>()
    private val _mIsVisible = MutableLiveData<Boolean>()
    private val _mViewMode = MutableLiveData<ViewModes>()
    private val _mScanAgainClicked = MutableLiveData<Boolean>()
    private val _mDeviceClicked = MutableLiveData<Boolean>()
    // endregion

    // region Public LiveData
    val mBleDeviceName: LiveData<String> get() = _mBleDeviceName
    val mIsVisible: LiveData<Boolean> get() = _mIsVisible
    val mViewMode: LiveData<ViewModes> get() = _mViewMode
    val mScanAgainClicked: LiveData<Boolean> get() = _mScanAgainClicked
    val mDeviceClicked: LiveData<Boolean> get() = _mDeviceClicked
    // endregion


    // region Functions
    fun config() {
        // A mode is set only when none exists yet, so calling config again keeps an ongoing
        // scanning or connecting mode.
        if (_mViewMode.value == null) setReadyToScan()
    }

    fun setBleDeviceName(deviceName: String) { _mBleDeviceName.value = deviceName }
    fun setVisible(visible: Boolean) { _mIsVisible.value = visible }
    fun setReadyToScan() { _mViewMode.value = ViewModes.READY_TO_CONNECT }
    fun setConnecting() { _mViewMode.value = ViewModes.CONNECTING_DEVICE }
    fun setScanning() { _mViewMode.value = ViewModes.SCANNING_DEVICES }
    /**
     * For example, true gives DEVICE_FOUND and false gives DEVICE_NOT_FOUND.
     */
    fun setFoundDevice(found: Boolean) {
        _mViewMode.value =
            if (found) ViewModes.DEVICE_FOUND
            else ViewModes.DEVICE_NOT_FOUND
    }
    /**
     * LiveData keeps the last value and delivers it to newly active observers, so true stays
     * visible until false is set.
     */
    fun scanAgainClicked(clicked: Boolean) { _mScanAgainClicked.value = clicked}
    fun deviceClicked(clicked: Boolean) { _mDeviceClicked.value = clicked}
    // endregion




    enum class ViewModes {SCANNING_DEVICES, READY_TO_CONNECT,  CONNECTING_DEVICE, DEVICE_NOT_FOUND, DEVICE_FOUND}
}
