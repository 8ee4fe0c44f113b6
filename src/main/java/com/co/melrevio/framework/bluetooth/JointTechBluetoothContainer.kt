/*
 * Lock-type device container. It keeps a connection flag and a QR check flag, reports both through
 * a BLEDevice snapshot and hands disconnects to the GATT commander. setConnected(false) also
 * clears the QR flag. When the adapter turns off, the commander is told the connection is no
 * longer active; turning on does nothing.
 */
package com.co.melrevio.framework.bluetooth

import com.co.melrevio.framework.jointtech.JointTechBluetoothGattCommander
import com.co.melrevio.model.entities.BLEDeviceType
import com.co.melrevio.model.entities.JointTechDetails
import com.co.melrevio.model.parcelable.toJsonString
import com.co.melrevio.model.roomdao.BLEDevice

class JointTechBluetoothContainer(
    var bluetoothScanSourceFramework: BluetoothScanSourceFramework,
    var bluetoothGattCommander: JointTechBluetoothGattCommander,
    var device: BluetoothDeviceDetails? = null
) : BLEDeviceContainer() {

    private val debugTag = JointTechBluetoothContainer::class.simpleName ?: ""
    private var isDeviceConnected = false
    var isQRCorrect = false
    var jointTechDetails = JointTechDetails()

    override fun getDeviceName() : String {
        return jointTechDetails.name
    }

    /**
     * Builds a new BLEDevice on each call: connectionStatus is 1 when connected and 0 otherwise,
     * and configDetails is "qrCorrect" or empty.
     */
    override fun getBLEDeviceInstance(): BLEDevice {
        val vehicleID = vehicleID
        val device = BLEDevice()
        device.vehicleID = vehicleID
        device.type = deviceType().toString()
        device.connectionStatus = if (isDeviceConnected) 1 else 0
        device.configDetails = if (isQRCorrect) "qrCorrect" else ""
        return device
    }

    override fun getBLEDeviceDetailsAsJsonString(): String {
        return jointTechDetails.toJsonString()
    }

    override fun deviceType(): BLEDeviceType {
        return BLEDeviceType.LOCK
    }

    override fun isConnected(): Boolean {
        return isDeviceConnected
    }

    /**
     * Clearing the connection also clears isQRCorrect, so later snapshots have empty configDetails
     * until the flag is set again.
     */
    override fun setConnected(connected: Boolean) {
        isDeviceConnected = connected
        if (!connected) {
            isQRCorrect = false
        }
    }

    /**
     * Clears only the connection flag; unlike setConnected(false), isQRCorrect is left as it was.
     */
    override fun disconnectBluetoothDevice() {
        bluetoothGattCommander.disconnect()
        isDeviceConnected = false
    }

    override fun onAdapterTurningOn() {
    }

    override fun onAdapterTurningOff() {
        bluetoothGattCommander.setActiveConnection(false)
    }
}
