package com.co.melrevio.framework.toppfly

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Handler
import android.os.Looper

import com.co.melrevio.framework.bluetooth.BluetoothScanSourceFramework
import com.co.melrevio.tools.Utils

import java.util.UUID

/**
 * Relay commands for the Toppfly tracker over GATT, built like JointTechBluetoothGattCommander:
 * connect, MTU request, service discovery, enable feedback notifications, then write the pending
 * command; the reply arrives in onCharacteristicChanged. Commands are the tracker's text commands
 * "RELAY,password#" (read) and "RELAY,password,1|0#" (1 = relay closed), answered with "RELAY:1" or
 * "RELAY:0".
 */
class ToppflyBluetoothGattCommander(
    private val context: Context,
    private val bluetoothScanSourceFramework: BluetoothScanSourceFramework
) {
    private val TAG = ToppflyBluetoothGattCommander::class.simpleName ?: ""

    private var bluetoothGatt: BluetoothGatt? = null
    private var device: BluetoothDevice? = null
    private var pendingCommand: String? = null
    private var onReadRelayStatus: ((status: Boolean) -> Unit)? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    private var isDeviceConnected = false
    private var activeConnection = false

    private var commandGattCharacteristic: BluetoothGattCharacteristic? = null
    private var feedbackGattCharacteristic: BluetoothGattCharacteristic? = null

    companion object {
        /**
         * fff0 is the relay service. Commands are written to fff2 and replies are notified on
         * fff3. 2902 is the standard Client Characteristic Configuration descriptor.
         */
        private val RELAY_SERVICE_UUID: UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")
        private val COMMAND_CHARACTERISTIC_UUID: UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb")
        private val FEEDBACK_CHARACTERISTIC_UUID: UUID = UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb")
        private val CLIENT_CHARACTERISTIC_CONFIG_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }

    fun setDeviceByAddress(deviceAddress: String) {
        device = bluetoothScanSourceFramework.getDeviceByAddress(deviceAddress)
    }

    /**
     * The callback gets true when the device reports the relay as closed; it runs on the main
     * thread.
     */
    fun setOnReadRelayStatus(onReadRelayStatus: (status: Boolean) -> Unit) {
        this.onReadRelayStatus = onReadRelayStatus
    }

    fun readRelayStatus(password: String) {
        sendCommand("RELAY,$password#")
    }

    fun sendRelayCommand(password: String, close: Boolean) {
        // E.g. password 1234 and close = true give "RELAY,1234,1#".
        sendCommand("RELAY,$password,${if (close) 1 else 0}#")
    }

    fun disconnect() {
        bluetoothGatt?.let {
            Utils().printLog("$TAG: disconnect: connected = $isDeviceConnected")
            it.disconnect()
            it.close()
            bluetoothGatt = null
            // pendingCommand and the discovered characteristics are kept, so the next sendCommand
            // reconnects and rediscovers before writing.
            isDeviceConnected = false
        }
    }

    fun setActiveConnection(value: Boolean) {
        activeConnection = value
    }

    /**
     * Does nothing when no device was set. On a live connection the command is written at once,
     * otherwise it waits for the connect and discovery chain.
     */
    @SuppressLint("MissingPermission")
    private fun sendCommand(command: String) {
        device?.let {
            pendingCommand = command
            // Both flags are needed: setActiveConnection(false) forces a fresh GATT even while
            // connected.
            if (isDeviceConnected && activeConnection) {
                Utils().printLog("$TAG: sendCommand: using current bluetoothGatt instance")
                writePendingCommand()
            } else {
                Utils().printLog("$TAG: sendCommand: using new bluetoothGatt instance")
                // The old client is closed first so only one GATT client of this commander stays
                // registered.
                bluetoothGatt?.close()
                // With autoConnect true the connection is made whenever the device comes in range,
                // which may take long. Meanwhile the command waits in pendingCommand.
                bluetoothGatt = it.connectGatt(context, true, bluetoothGattCallback)
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun writePendingCommand() {
        // Does nothing while no command waits or before discovery has found the command
        // characteristic.
        val command = pendingCommand ?: return
        val characteristic = commandGattCharacteristic ?: return
        // Write with response. The command bytes use the platform default charset.
        characteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        characteristic.value = command.toByteArray()
        bluetoothGatt?.writeCharacteristic(characteristic)
    }

    private fun readRelayFeedback(characteristic: BluetoothGattCharacteristic) {
        val readString = String(characteristic.value)
        Utils().printLog("$TAG: readRelayFeedback: value = \"$readString\"")
        val status = when {
            // Matched anywhere in the text, so extra characters around the reply are allowed.
            readString.contains("RELAY:1") -> true
            readString.contains("RELAY:0") -> false
            else -> {
                Utils().printLog("$TAG: readRelayFeedback: unknown value in feedback characteristic")
                // An unrecognized reply keeps pendingCommand, so the next discovery chain writes
                // it again.
                return
            }
        }
        // Cleared only on a recognized reply.
        pendingCommand = null
        // GATT callbacks run on a binder thread; the listener is posted to the main thread.
        mainHandler.post { onReadRelayStatus?.invoke(status) }
    }

    @SuppressLint("MissingPermission")
    private fun enableNotifications(characteristic: BluetoothGattCharacteristic) {
        // Indication is chosen when the characteristic offers both.
        val payload = when {
            (characteristic.properties and BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0 -> BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
            (characteristic.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0 -> BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            else -> {
                Utils().printLog("$TAG: enableNotifications: \"${characteristic.uuid}\" doesn't support notifications/indications")
                return
            }
        }
        characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG_UUID)?.let { cccDescriptor ->
            if (bluetoothGatt?.setCharacteristicNotification(characteristic, true) == false) {
                Utils().printLog("$TAG: enableNotifications: setCharacteristicNotification failed for ${characteristic.uuid}")
                return
            }
            cccDescriptor.value = payload
            bluetoothGatt?.writeDescriptor(cccDescriptor)
        } ?: Utils().printLog("$TAG: enableNotifications: ${characteristic.uuid} doesn't contain the CCC descriptor!")
    }

    @SuppressLint("MissingPermission")
    private var bluetoothGattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            super.onConnectionStateChange(gatt, status, newState)
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    Utils().printLog("$TAG: onConnectionStateChange: connected")
                    isDeviceConnected = true
                    activeConnection = true
                    // Next step is onMtuChanged. The device may agree on a smaller MTU.
                    bluetoothGatt?.requestMtu(247)
                }

                BluetoothProfile.STATE_DISCONNECTED -> {
                    // activeConnection stays true. With isDeviceConnected false, the next command
                    // still opens a new GATT.
                    isDeviceConnected = false
                    Utils().printLog("$TAG: onConnectionStateChange: disconnected")
                }
            }
        }

        override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
            super.onMtuChanged(gatt, mtu, status)
            Utils().printLog("$TAG: onMtuChanged: mtu = $mtu, status = $status")
            // Discovery starts whatever the MTU status, so a refused MTU request doesn't stop the
            // chain.
            bluetoothGatt?.discoverServices()
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            super.onServicesDiscovered(gatt, status)
            Utils().printLog("$TAG: onServicesDiscovered: status = $status")
            // On failure, or without the relay service, the characteristics from an earlier
            // discovery are kept.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                gatt.getService(RELAY_SERVICE_UUID)?.let { service ->
                    commandGattCharacteristic = service.getCharacteristic(COMMAND_CHARACTERISTIC_UUID)
                    feedbackGattCharacteristic = service.getCharacteristic(FEEDBACK_CHARACTERISTIC_UUID)
                }
            }
            // With no command waiting the chain stops here and notifications stay off.
            if (feedbackGattCharacteristic != null && pendingCommand != null) {
                enableNotifications(feedbackGattCharacteristic!!)
            }
        }

        // This happens when CCCDescriptor write call completed
        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            super.onDescriptorWrite(gatt, descriptor, status)
            // Runs whatever the write status, so the command goes out even if enabling
            // notifications failed.
            writePendingCommand()
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            super.onCharacteristicChanged(gatt, characteristic)
            // Only the feedback characteristic carries relay replies; other notifications are
            // ignored.
            if (characteristic.uuid == FEEDBACK_CHARACTERISTIC_UUID) {
                readRelayFeedback(characteristic)
            }
        }
    }
}
