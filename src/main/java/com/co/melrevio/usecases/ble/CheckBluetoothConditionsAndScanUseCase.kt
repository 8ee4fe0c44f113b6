/*
 * Runs Bluetooth preconditions in a fixed order and reports the outcome through four callbacks
 * stored by setActions. checkAndScan tests for an already connected device, then permissions, then
 * whether the adapter is on. It fires exactly one callback: that of the first failing check, or
 * onCanDoScan when all pass. checkPermissionsAndAdapter repeats only the last two checks and also
 * returns a Boolean. setActions must run first, or the checks end in the empty default lambdas.
 */
package com.co.melrevio.usecases.ble

import android.app.Activity
import com.co.melrevio.framework.bluetooth.BLEDeviceContainer
import com.co.melrevio.framework.mkl.BluetoothWrapper
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.PermissionsManager

class CheckBluetoothConditionsAndScanUseCase (private val activity: Activity, private val bleDeviceContainer: BLEDeviceContainer) {
    /**
     * Default no-op handlers, so a check run before setActions finishes without any visible
     * effect.
     */
    private var onDeviceIsCurrentlyConnected: () -> Unit = { }
    private var onUserHasNotBluetoothPermissions: () -> Unit = { }
    private var onBluetoothAdapterIsOff: () -> Unit = { }
    private var onCanDoScan: () -> Unit = { }

    fun setActions(
        onDeviceIsCurrentlyConnected: () -> Unit,
        onUserHasNotBluetoothPermissions: () -> Unit,
        onBluetoothAdapterIsOff: () -> Unit,
        onCanDoScan: () -> Unit
    ) {
        this.onDeviceIsCurrentlyConnected = onDeviceIsCurrentlyConnected
        this.onUserHasNotBluetoothPermissions = onUserHasNotBluetoothPermissions
        this.onBluetoothAdapterIsOff = onBluetoothAdapterIsOff
        this.onCanDoScan = onCanDoScan
    }
    fun checkAndScan() {
        val utils = Utils()
        // The wrapper is built before the connection check, so a null permission result throws
        // here even when a device is already connected.
        val checkBluetoothPermissionsAny = utils.checkBluetoothPermissionsAny(activity)!!
        val bluetoothWrapper = BluetoothWrapper(activity, checkBluetoothPermissionsAny)
        //----Revision de si se encuentra conectada ya alguna llave.
        val isConnected = this.bleDeviceContainer.isConnected()
        // Example: with a device connected and permissions missing, only
        // onDeviceIsCurrentlyConnected runs, and the permission step is never reached.
        if(isConnected){
            return onDeviceIsCurrentlyConnected()
        }
        //----Revision de permisos del sistema
        val bluetoothPermissionsStatus = PermissionsManager.requestBluetoothPermissions(activity)
        if(!bluetoothPermissionsStatus){
            return onUserHasNotBluetoothPermissions()
        }
        //----Revision de estado de activacion del Bluetooth en el movil.
        val isAdapterEnable = bluetoothWrapper.isAdapterEnable()
        if(!isAdapterEnable){
            return onBluetoothAdapterIsOff()
        }
        return onCanDoScan()
    }
    /**
     * Skips the connection check. On failure it fires the matching callback and also returns
     * false, so callers can act on either signal.
     */
    fun checkPermissionsAndAdapter(): Boolean {
        val utils = Utils()
        val checkBluetoothPermissionsAny = utils.checkBluetoothPermissionsAny(activity)!!
        val bluetoothWrapper = BluetoothWrapper(activity, checkBluetoothPermissionsAny)
        //----Revision de permisos del sistema
        val bluetoothPermissionsStatus = PermissionsManager.requestBluetoothPermissions(activity)
        if(!bluetoothPermissionsStatus){
            onUserHasNotBluetoothPermissions()
            return false
        }
        //----Revision de estado de activacion del Bluetooth en el movil.
        val isAdapterEnable = bluetoothWrapper.isAdapterEnable()
        if(!isAdapterEnable){
            onBluetoothAdapterIsOff()
            return false
        }
        return true
    }

}
