package com.co.melrevio.framework.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanResult
import android.os.Handler
import android.os.Looper
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothGatt
import org.robolectric.shadows.ShadowBluetoothLeScanner
import java.util.Collections
import java.util.IdentityHashMap
import java.util.UUID

/**
 * The host's part for one Bluetooth LE peripheral on Robolectric's Bluetooth shadows, as the
 * Bluetooth stack and the device itself would do it: the device ([address], [name]) answers the
 * scans that are running when [advertise] is called (in a batch when the scan asked for a report
 * delay), takes the app's GATT connections, offers [service] with a characteristic that the app
 * writes ([write]) and one that notifies ([notify]), and answers each text the app writes with
 * what [answer] returns (nothing for null). [written] keeps the texts in the order written.
 */
class BlePeripheralHost(
    private val address: String,
    private val name: String,
    service: UUID,
    write: UUID,
    notify: UUID,
    private val answer: (String) -> String?
) {
    val written = mutableListOf<String>()
    val device: BluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
    private val main = Handler(Looper.getMainLooper())
    /**
     * Compared by identity, so each running scan is reported once even when advertise is called
     * again.
     */
    private val served: MutableSet<Any> = Collections.newSetFromMap(IdentityHashMap())
    private val notifying = BluetoothGattCharacteristic(notify, BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ).apply {
        addDescriptor(BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
            BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
    }
    private val gattService = BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
        addCharacteristic(BluetoothGattCharacteristic(write, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
        addCharacteristic(notifying)
    }

    init {
        Shadow.extract<ShadowBluetoothDevice>(device).apply {
            setName(name)
            // Called when the app connects GATT to this device.
            setGattConnectionInterceptor { gatt -> accept(gatt) }
        }
    }

    /** Reports the device to every scan started since the last call. */
    fun advertise() {
        // No scanner means no scan can be running, so nothing is reported.
        val scanner = BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner ?: return
        val result = ScanResult(device, null, -60, System.nanoTime())
        Shadow.extract<ShadowBluetoothLeScanner>(scanner).activeScans.filter { served.add(it) }.forEach { scan ->
            val callback = scan.scanCallback() ?: return@forEach
            // Only a filter's name and address are checked; a scan with no filters matches every
            // device.
            val matches = scan.scanFilters().isNullOrEmpty() || scan.scanFilters().any {
                (it.deviceName == null || it.deviceName == name) && (it.deviceAddress == null || it.deviceAddress == address)
            }
            if (matches) {
                // A report delay above 0 means the scan asked for batches.
                if ((scan.scanSettings()?.reportDelayMillis ?: 0L) > 0L) callback.onBatchScanResults(listOf(result))
                else callback.onScanResult(1, result)
            }
        }
    }

    private fun accept(gatt: BluetoothGatt) {
        val shadow = Shadow.extract<ShadowBluetoothGatt>(gatt)
        // The app's own callback is kept before being wrapped; every event except a write is
        // passed to it unchanged.
        val app = shadow.gattCallback
        shadow.addDiscoverableService(gattService)
        shadow.allowCharacteristicNotification(notifying)
        shadow.setRssi(-60)
        shadow.setGattCallback(object : BluetoothGattCallback() {
            override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) = app.onConnectionStateChange(g, status, newState)
            override fun onMtuChanged(g: BluetoothGatt, mtu: Int, status: Int) = app.onMtuChanged(g, mtu, status)
            override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = app.onServicesDiscovered(g, status)
            override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) = app.onDescriptorWrite(g, d, status)
            override fun onReadRemoteRssi(g: BluetoothGatt, rssi: Int, status: Int) = app.onReadRemoteRssi(g, rssi, status)
            override fun onCharacteristicRead(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) = app.onCharacteristicRead(g, c, status)
            override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
                // Recorded and answered before the app hears of the write, which may write again.
                val text = String(c.value)
                written += text
                answer(text)?.let { reply ->
                    main.post {
                        // A single characteristic carries every reply, so each reply overwrites
                        // the previous value.
                        notifying.value = reply.toByteArray()
                        app.onCharacteristicChanged(g, notifying)
                    }
                }
                app.onCharacteristicWrite(g, c, status)
            }
        })
        // The link comes up after connectGatt has returned, as on a device.
        main.post { shadow.notifyConnection(address) }
    }
}
