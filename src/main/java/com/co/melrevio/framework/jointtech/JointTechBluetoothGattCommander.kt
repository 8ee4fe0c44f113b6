/*
 * Drives a password unlock over GATT for a device looked up through the scan source.
 * setDeviceByAddress must come first; sendUnlockCommand then either writes at once on a live
 * connection or opens a new one. A new connection runs as a chain of callbacks: connect, MTU
 * request, service discovery, enabling notify or indicate on the feedback characteristic, and,
 * once the descriptor write completes, writing the unlock command. The device's reply arrives
 * through onCharacteristicChanged, and readUnlockStatus matches it and ends the attempt. The
 * public methods and the callback object share the connection flags, the capability flags and the
 * characteristics found during discovery.
 */
package com.co.melrevio.framework.jointtech

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context

import com.co.melrevio.framework.bluetooth.BluetoothScanSourceFramework
import com.co.melrevio.tools.Utils

import java.util.UUID

class JointTechBluetoothGattCommander(
    private val context: Context,
    private val bluetoothScanSourceFramework: BluetoothScanSourceFramework
) {
    private val TAG = JointTechBluetoothGattCommander::class.simpleName ?: ""

    /**
     * Current GATT client; replaced on each new connection and used by every write, MTU request
     * and discovery call.
     */
    private var bluetoothGatt: BluetoothGatt? = null
    private var device: BluetoothDevice? = null
    /**
     * True from sendUnlockCommand until readUnlockStatus handles a reply; the discovery,
     * descriptor-write and change callbacks continue the unlock chain only while it is set.
     */
    private var isUnlocking: Boolean = false
    /**
     * Last password passed to sendUnlockCommand; it is placed into the command frame when the
     * write finally happens.
     */
    private var password: String = ""

    private var isDeviceConnected = false
    /**
     * Set true on connect and cleared only through setActiveConnection; a direct write needs both
     * this and isDeviceConnected.
     */
    private var activeConnection = false
    /**
     * The three availability flags are set during service discovery when the matching UUIDs are
     * seen.
     */
    private var deviceUnlockServiceAvailable = false
    private var deviceUnlockCharacteristicAvailable = false
    private var deviceUnlockFeedbackCharacteristicAvailable = false

    /**
     * Captured in onServicesDiscovered; the unlock write and the notification setup read them.
     */
    private var unlockGattCharacteristic: BluetoothGattCharacteristic? = null
    private var unlockFeedbackGattCharacteristic: BluetoothGattCharacteristic? = null

    companion object {
        private val UNLOCK_SERVICE_UUID: UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")
        private val UNLOCK_CHARACTERISTIC_UUID: UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb")
        private val UNLOCK_FEEDBACK_CHARACTERISTIC_UUID: UUID = UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb")
        private val CLIENT_CHARACTERISTIC_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }

    fun setDeviceByAddress(deviceAddress: String) {
        // A null lookup result leaves device null, and sendUnlockCommand then does nothing.
        device = bluetoothScanSourceFramework.getDeviceByAddress(deviceAddress)
    }

    fun sendUnlockCommand(password: String) {
        // With no device set, the call is ignored and neither password nor isUnlocking changes.
        device?.let {
            this.password = password
            isUnlocking = true
            // A direct write skips the MTU, discovery and notification steps and uses the unlock
            // characteristic captured by an earlier discovery.
            if (isDeviceConnected && activeConnection) {
                Utils().printLog("$TAG: sendUnlockCommand: using new bluetoothGatt instance")
                writeUnlockCommand()
            } else {
                Utils().printLog("$TAG: sendUnlockCommand: using new bluetoothGatt instance")
                // A fresh connectGatt replaces the previous bluetoothGatt reference, which is
                // closed first. autoConnect is true, so the connection may complete only when the
                // device comes into range.
                bluetoothGatt?.close()
                bluetoothGatt = it.connectGatt(
                    context,
                    true,
                    bluetoothGattCallback
                )
            }
        }
    }

    fun disconnect() {
        // Only asks the stack to disconnect; the client is not closed here, and isDeviceConnected
        // changes only when the disconnect callback arrives.
        bluetoothGatt?.let {
            Utils().printLog("$TAG: disconnect: connected = $isDeviceConnected")
            it.disconnect()
        }
    }

    /**
     * Setting it false makes the next sendUnlockCommand open a new connection even while
     * isDeviceConnected is still true.
     */
    fun setActiveConnection(value: Boolean) {
        activeConnection = value
    }

    @SuppressLint("MissingPermission")
    private fun writeUnlockCommand() {
        // Does nothing until discovery has found the unlock characteristic; the password is
        // inserted as text into a fixed frame and encoded with Kotlin's default UTF-8.
        if (deviceUnlockCharacteristicAvailable && bluetoothGatt != null && unlockGattCharacteristic != null) {
            val unlockCommand = "(700160818000,1,001,ELOCK,5,1,$password)"
            val value: ByteArray = unlockCommand.toByteArray()

            // WRITE_TYPE_DEFAULT requests a write with response, whose completion is reported to
            // onCharacteristicWrite.
            unlockGattCharacteristic!!.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            unlockGattCharacteristic!!.value = value

            bluetoothGatt!!.writeCharacteristic(unlockGattCharacteristic)
        }
    }

    private fun readUnlockStatus(characteristic: BluetoothGattCharacteristic) {
        val readBytes: ByteArray = characteristic.value
        val readString = String(readBytes)

        // Builds a space-separated list of signed byte values for the log; for example, bytes 0x28
        // and 0x38 give "40 56 ".
        var decimalBytesArray = ""
        for(byte in readBytes) decimalBytesArray += "${byte.toInt()} "

        Utils().printLog("$TAG: readUnlockStatus: readBytes size = ${readBytes.size}, value = \"$readString\", decimalBytesArray = \"$decimalBytesArray\"")

        // Only two exact reply strings are recognised, one logged as a correct password and one as
        // a wrong password; anything else is logged as unknown, and the outcome is logged but not
        // stored.
        if (readString == "(857009001301,6,001,ELOCK,5,0)") Utils().printLog("$TAG: readUnlockStatus: correct password")
        else if (readString == "(857009001301,6,001,ELOCK,5,1)") Utils().printLog("$TAG: readUnlockStatus: wrong password")
        else  Utils().printLog("$TAG: readUnlockStatus: unknown value in unlock feedback characteristic")

        // Any reply, recognised or not, ends the attempt, so later feedback notifications are
        // ignored until the next sendUnlockCommand.
        isUnlocking = false
    }

    @SuppressLint("MissingPermission")
    fun enableNotifications(characteristic: BluetoothGattCharacteristic) {
        // Indication is chosen over notification when both are supported; with neither, no
        // descriptor write follows, so onDescriptorWrite never triggers the unlock write.
        val payload = when {
            characteristic.isIndicatable() -> BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
            characteristic.isNotifiable() -> BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            else -> {
                Utils().printLog("$TAG: enableNotifications: \"${characteristic.uuid}\" doesn't support notifications/indications")
                return
            }
        }

        // The local notification flag is set before the CCC descriptor is written, and a missing
        // descriptor is only logged. When bluetoothGatt is null the comparison is not false, so
        // writeDescriptor is reached and throws.
        characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG_UUID)?.let { cccDescriptor ->
            if (bluetoothGatt?.setCharacteristicNotification(characteristic, true) == false) {
                Utils().printLog("$TAG: enableNotifications: setCharacteristicNotification failed for ${characteristic.uuid}")
                return
            }
            writeDescriptor(cccDescriptor, payload)
        } ?: Utils().printLog("$TAG: enableNotifications: ${characteristic.uuid} doesn't contain the CCC descriptor!")
    }

    @SuppressLint("MissingPermission")
    fun writeDescriptor(descriptor: BluetoothGattDescriptor, payload: ByteArray) {
        // The write is asynchronous; its completion arrives in onDescriptorWrite, which continues
        // the unlock chain.
        val gatt = bluetoothGatt ?: throw IllegalStateException("Not connected to a BLE device!")
        descriptor.value = payload
        gatt.writeDescriptor(descriptor)
    }

    fun BluetoothGattCharacteristic.isIndicatable(): Boolean =
        containsProperty(BluetoothGattCharacteristic.PROPERTY_INDICATE)

    fun BluetoothGattCharacteristic.isNotifiable(): Boolean =
        containsProperty(BluetoothGattCharacteristic.PROPERTY_NOTIFY)

    /**
     * Infix and binds tighter than !=, so this is a bitmask test: properties 0x12 (read plus
     * notify) and PROPERTY_NOTIFY 0x10 give 0x10, which is not 0, so the result is true.
     */
    fun BluetoothGattCharacteristic.containsProperty(property: Int): Boolean =
        properties and property != 0

    fun BluetoothGattCharacteristic.isReadable(): Boolean =
        containsProperty(BluetoothGattCharacteristic.PROPERTY_READ)

    fun BluetoothGattCharacteristic.isWritable(): Boolean =
        containsProperty(BluetoothGattCharacteristic.PROPERTY_WRITE)

    fun BluetoothGattCharacteristic.isWritableWithoutResponse(): Boolean =
        containsProperty(BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)


    @SuppressLint("MissingPermission")
    private var bluetoothGattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            super.onConnectionStateChange(gatt, status, newState)
            Utils().printLog("$TAG: onConnectionStateChange")
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    Utils().printLog("$TAG: onConnectionStateChange: connected")
                    isDeviceConnected = true
                    activeConnection = true
                    // Discovery waits for the MTU exchange because onMtuChanged starts it, so this
                    // request is what moves the chain forward.
                    bluetoothGatt?.requestMtu(247)
                }

                BluetoothProfile.STATE_DISCONNECTED -> {
                    // activeConnection is left unchanged here, so after a drop only the connected
                    // flag blocks a direct write.
                    isDeviceConnected = false
                    Utils().printLog("$TAG: onConnectionStateChange: disconnected")
                }
            }
        }

        override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
            super.onMtuChanged(gatt, mtu, status)
            Utils().printLog("$TAG: onMtuChanged: mtu = $mtu, status = $status")
            // Discovery starts whatever status the MTU exchange reports.
            bluetoothGatt?.discoverServices()
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            super.onServicesDiscovered(gatt, status)
            Utils().printLog("$TAG: onServicesDiscovered")

            when (status) {
                BluetoothGatt.GATT_SUCCESS -> {
                    Utils().printLog("$TAG: onServicesDiscovered: GATT_SUCCESS")
                    // Every service and characteristic is logged, and the unlock pair is captured
                    // when the service UUID matches; on a non-success status nothing is captured,
                    // but the check below still runs.
                    bluetoothGatt?.let {
                        it.services.forEach { service ->
                            Utils().printLog("$TAG: onServicesDiscovered: service: type = ${service.type}, uuid = ${service.uuid}, ")

                            service.characteristics.forEach { characteristic ->
                                var characteristicDescriptors = ""
                                characteristic.descriptors.forEach { descriptor ->
                                    characteristicDescriptors += "${descriptor.permissions}, "
                                }
                                characteristicDescriptors = "[$characteristicDescriptors]"

                                Utils().printLog("$TAG: onServicesDiscovered: service: characteristic = ${characteristic.uuid}, permissions = ${characteristic.permissions}, properties = ${characteristic.properties}, descriptors = $characteristicDescriptors")

                                // getting reference for specific unlock service and characteristics
                                if (service.uuid == UNLOCK_SERVICE_UUID) {
                                    deviceUnlockServiceAvailable = true
                                    if (characteristic.uuid == UNLOCK_CHARACTERISTIC_UUID) {
                                        deviceUnlockCharacteristicAvailable = true
                                        unlockGattCharacteristic = characteristic
                                    }

                                    if (characteristic.uuid == UNLOCK_FEEDBACK_CHARACTERISTIC_UUID) {
                                        deviceUnlockFeedbackCharacteristicAvailable = true
                                        unlockFeedbackGattCharacteristic = characteristic
                                    }
                                }
                            }
                        }
                    }
                }
            }
            Utils().printLog("$TAG: onServicesDiscovered: deviceUnlockCharacteristicAvailable = $deviceUnlockCharacteristicAvailable, deviceUnlockFeedbackCharacteristicAvailable = $deviceUnlockFeedbackCharacteristicAvailable")

            // Notifications are enabled only while an unlock is pending; a discovery without one
            // just records the characteristics.
            if (unlockFeedbackGattCharacteristic != null && isUnlocking) {
                Utils().printLog("$TAG: onServicesDiscovered: enabling notification")
                enableNotifications(unlockFeedbackGattCharacteristic!!)
            }
        }

        // This happens when CCCDescriptor write call completed
        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            super.onDescriptorWrite(gatt, descriptor, status)
            Utils().printLog("$TAG: onDescriptorWrite")
            // Any descriptor-write completion, whatever its status, triggers the unlock write
            // while an attempt is pending.
            if (isUnlocking) writeUnlockCommand()
        }

        // This will be called every time a pertinent event happens in the monitored characteristic
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            super.onCharacteristicChanged(gatt, characteristic)
            Utils().printLog("$TAG: onCharacteristicChanged: uuid = ${characteristic.uuid}")
            // read unlock status after getting notification from feedback characteristic after sending unlock command
            if (characteristic.uuid == UNLOCK_FEEDBACK_CHARACTERISTIC_UUID && isUnlocking) {
                Utils().printLog("$TAG: onCharacteristicChanged: read unlock status")
                readUnlockStatus(characteristic)
            }
        }

        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic,  status: Int) {
            super.onCharacteristicRead(gatt, characteristic, status)
            Utils().printLog("$TAG: onCharacteristicRead: uuid = ${characteristic.uuid}")
        }

        // Only logs; the unlock outcome comes from the feedback notification, not from this write
        // callback.
        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            super.onCharacteristicWrite(gatt, characteristic, status)
            Utils().printLog("$TAG: onCharacteristicWrite: uuid = ${characteristic.uuid}")
        }

        override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) {
            super.onReadRemoteRssi(gatt, rssi, status)
            Utils().printLog("$TAG: onReadRemoteRssi")
        }
    }
}
