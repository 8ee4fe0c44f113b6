/*
 * Wraps a Toppfly GATT commander as a BLEDeviceContainer and keeps its own connection flag, which
 * callers set through setConnected and disconnectBluetoothDevice clears. The name and the JSON
 * details come from the mutable toppflyDetails. getBLEDeviceInstance turns the current state into
 * a new BLEDevice.
 */
package com.co.melrevio.framework.bluetooth

import com.co.melrevio.framework.toppfly.ToppflyBluetoothGattCommander
import com.co.melrevio.model.entities.BLEDeviceType
import com.co.melrevio.model.entities.ToppflyDetails
import com.co.melrevio.model.parcelable.toJsonString
import com.co.melrevio.model.roomdao.BLEDevice
import com.co.melrevio.tools.Utils

class ToppflyBluetoothContainer(
    var bluetoothScanSourceFramework: BluetoothScanSourceFramework,
    var bluetoothGattCommander: ToppflyBluetoothGattCommander,
    var device: BluetoothDeviceDetails? = null
) : BLEDeviceContainer() {

    private val debugTag = ToppflyBluetoothContainer::class.simpleName ?: ""

    /**
     * Changes only through setConnected and disconnectBluetoothDevice; the container never asks
     * the commander for the link state.
     */
    private var isDeviceConnected: Boolean = false

    var toppflyDetails: ToppflyDetails = ToppflyDetails()

    override fun setConnected(connected: Boolean) {
        isDeviceConnected = connected
    }

    override fun getDeviceName(): String {
        return toppflyDetails.name
    }

    override fun deviceType(): BLEDeviceType {
        return BLEDeviceType.TOPPFLY
    }

    override fun isConnected(): Boolean {
        // actual connection status
        return isDeviceConnected
    }

    override fun disconnectBluetoothDevice() {
        Utils().printLog("$debugTag: disconnectBluetoothDevice")
        bluetoothGattCommander.disconnect()
        // The flag is cleared as soon as the disconnect is requested, not when a later callback
        // arrives.
        isDeviceConnected = false
    }

    override fun getBLEDeviceInstance(): BLEDevice {

        val newBleDevice = BLEDevice()
        newBleDevice.vehicleID = vehicleID
        newBleDevice.type = deviceType().toString()
        // The flag is stored as an integer, 1 when connected and 0 otherwise, on a BLEDevice built
        // fresh on each call.
        newBleDevice.connectionStatus = if(isDeviceConnected) 1 else 0

        return newBleDevice
    }

    override fun getBLEDeviceDetailsAsJsonString(): String {
        return toppflyDetails.toJsonString()
    }

    override fun onAdapterTurningOn() {

    }

    override fun onAdapterTurningOff() {
        bluetoothGattCommander.setActiveConnection(false)
    }
}
