/*
 * Runs a timed Bluetooth LE scan and returns the devices it found, with one entry per address.
 * scanForBLEDevices posts three steps on a Handler. After 2 s it cancels classic discovery, clears
 * the last results and starts a batched scan. At 10 s it flushes pending batches and stops the
 * scan. At 11 s it passes the collected list to the callback. The scan callback fills scanResults
 * and devicesAddressList, and these stay filled after the callback, so the address lookups search
 * the most recent scan until the next one clears it.
 */
package com.co.melrevio.framework.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Handler

import com.co.melrevio.tools.Utils

class BluetoothScanSourceFramework(context: Context) {

    private val TAG = BluetoothScanSourceFramework::class.simpleName ?: ""
    private val bluetoothManager =
        context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    private val bluetoothAdapter: BluetoothAdapter = bluetoothManager.adapter
    // The adapter has a scanner only while Bluetooth is on, so it is asked for at each use.
    private val bluetoothLeScanner: BluetoothLeScanner? get() = bluetoothAdapter.bluetoothLeScanner
    private val filters: ArrayList<ScanFilter> = ArrayList()
    /**
     * A Handler built with no looper binds to the looper of the creating thread, so the posted
     * steps and onScanCompleted run on that thread.
     */
    private val handler = Handler()
    /**
     * Becomes true only when the delayed start step runs, not when scanForBLEDevices is called.
     */
    private var scanning = false
    private var scanResults: ArrayList<ScanResult> = ArrayList()
    private val devicesAddressList: MutableList<String> = mutableListOf()
    private val DISCOVERY_PERIOD = 2000L
    private val SCAN_PERIOD: Long = 10000
    private val WAIT_PERIOD: Long = 1000
    /**
     * A 5000 ms report delay makes the scanner deliver results in batches through
     * onBatchScanResults rather than one at a time through onScanResult.
     */
    private var settings =
        ScanSettings.Builder()
            .setScanMode(1)
            .setLegacy(false)
            .setReportDelay(5000L)
            .build()

    private val leScanCallback: ScanCallback =
        object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                super.onScanResult(callbackType, result)
                Utils().printLog("$TAG: onScanResult: result = ${result.device}")
            }

            // Only the first result for each address is kept; later results for the same address
            // are logged and dropped. Example: two batches both holding one device leave a single
            // entry.
            override fun onBatchScanResults(results: List<ScanResult>?) {
                super.onBatchScanResults(results)
                Utils().printLog("$TAG: onBatchScanResults: results = ${results?.size}")
                results?.forEach { result ->
                    printScanDetails(result)
                    if (!devicesAddressList.contains(result.device.address)) {
                        devicesAddressList.add(result.device.address)
                        scanResults.add(result)
                    }
                }
            }

            // Only logs, so scanResults stays empty and the callback at 11 s gets an empty list.
            override fun onScanFailed(errorCode: Int) {
                super.onScanFailed(errorCode)
                Utils().printLog("$TAG: onScanFailed: no devices found")
            }
        }

    fun scanForBLEDevices(onScanCompleted: (devices: List<BluetoothDeviceDetails>) -> Unit) {
        if (!scanning) { // Stops scanning after a pre-defined scan period.
            handler.postDelayed({
                bluetoothAdapter.cancelDiscovery()
                scanning = true
                devicesAddressList.clear()
                scanResults.clear()
                // With Bluetooth off the scanner is null, so no scan starts, and because the lists
                // were just cleared the callback later receives an empty list.
                bluetoothLeScanner?.startScan(filters, settings, leScanCallback)
                Utils().printLog("$TAG: scanForBLEDevices: startScan")
            }, DISCOVERY_PERIOD)
            handler.postDelayed({
                scanning = false
                // Flushing before the stop hands over results still held back by the report delay,
                // so devices seen in the last few seconds are not lost.
                bluetoothLeScanner?.flushPendingScanResults(leScanCallback)
                bluetoothLeScanner?.stopScan(leScanCallback)
                Utils().printLog("$TAG: scanForBLEDevices: stopScan")
            }, SCAN_PERIOD)
            // Runs 1 s after the stop, leaving time for the flushed batches to reach
            // onBatchScanResults before the list is mapped.
            handler.postDelayed({
                scanResults.forEach { result -> printScanDetails(result) }
                // A null name, or the literal text "null", is replaced by the address, so a
                // nameless device shows its address as its name.
                onScanCompleted(scanResults.map { result ->
                    BluetoothDeviceDetails(
                        if (result.device.name != null && result.device.name != "null")
                            result.device.name
                        else
                            result.device.address, result.device.address, result.device.bondState
                    )
                })
            }, SCAN_PERIOD + WAIT_PERIOD)
        } else {
            // A call while a scan is running stops it; this call does not invoke onScanCompleted.
            scanning = false
            bluetoothLeScanner?.stopScan(leScanCallback)
            Utils().printLog("$TAG: scanForBLEDevices: stopScan")
        }
    }

    /**
     * Searches only the results of the most recent scan; returns null before any scan finishes or
     * after the next scan's start step clears the list.
     */
    fun getDeviceByAddress(deviceAddress: String): BluetoothDevice? {
        val devices = scanResults.filter { it.device.address == deviceAddress }
        if (devices.isNotEmpty()) {
            return devices.first().device
        }
        return null
    }

    fun getDeviceDetailsByAddress(deviceAddress: String): BluetoothDeviceDetails? {
        val devices = scanResults.filter { it.device.address == deviceAddress }
        if (devices.isNotEmpty()) {
            val result = devices.first()
            // Unlike the mapping in scanForBLEDevices, only a null name falls back to the address
            // here; the text "null" is kept.
            return BluetoothDeviceDetails(
                result.device.name ?: result.device.address,
                result.device.address,
                result.device.bondState
            )
        }
        return null
    }

    private fun printScanDetails(scanResult: ScanResult) {
        Utils().printLog(
            "$TAG: scan details: " +
                    "name = ${scanResult.device.name}, " +
                    "address = ${scanResult.device.address}, " +
                    "bluetoothClass = ${scanResult.device.bluetoothClass}, " +
                    "bondState = ${scanResult.device.bondState}, " +
                    "type = ${scanResult.device.type}, " +
                    "uuids = ${scanResult.device.uuids}, "
        )
    }
}
