/*
 * Keeps a cached copy of the saved BLE device rows and the mobile device details in companion
 * fields, so every instance shares them. It merges that cache with the live connection containers
 * to decide which devices count as connected. loadFromLocalStorage must finish before any method
 * reads the cache, since a lateinit field throws when it is read while unassigned. Most database
 * work is launched on the IO dispatcher from the class's own main scope, and callbacks return on
 * Main. autoConnectDevice and saveBleDetails both build on the merged list: the first reconnects a
 * single virtual key, and the second rewrites the stored rows from it.
 */
package com.co.melrevio.usecases.ble

import android.app.Application

import com.co.melrevio.application.AppSpace
import com.co.melrevio.framework.bluetooth.BLEDeviceContainer
import com.co.melrevio.model.entities.BLEDeviceType
import com.co.melrevio.model.roomdao.BLEDevice
import com.co.melrevio.model.roomdao.DataMobileDeviceDetail
import com.co.melrevio.tools.Utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class BLEManagerUseCase(val application: Application) : CoroutineScope by MainScope() {

    companion object {
        private val debugTag = BLEManagerUseCase::class.simpleName ?: ""
        /**
         * Shared by all instances, replaced wholesale on each load, and set to an empty list by
         * deleteSaveData.
         */
        private lateinit var bleSavedDevices:List<BLEDevice>
        private lateinit var dataMobileDeviceDetails:List<DataMobileDeviceDetail>
    }

    fun loadFromLocalStorage(
        onDataLoaded: () -> Unit,
    ) {
        // Both lists are assigned before the callback is posted to Main, so onDataLoaded can rely
        // on the cache being filled.
        launch(Dispatchers.IO) {
            bleSavedDevices = AppSpace(application).bleDeviceDao().getAll()
            Utils().printLog("${debugTag}: init: BLE list = ${bleSavedDevices.size}")
            dataMobileDeviceDetails = AppSpace(application).dataMobileDeviceDetailDao().getAll()
            Utils().printLog("${debugTag}: init: dataMobileDeviceDetails list = ${dataMobileDeviceDetails.size}")
            launch(Dispatchers.Main) {
                onDataLoaded()
            }
        }
    }

    fun autoConnectDevice() {
        // Proceeds only when exactly one device counts as connected, live or saved; otherwise
        // nothing happens.
        getUniqueConnectedBLEDevice()?.let {
            if (it.getBLEDeviceType() == BLEDeviceType.VIRTUAL_KEY) {
                Utils().printLog("${debugTag}: autoConnectDevices: auto connect Virtual Key device")
                // Get Associate data with BLEDevice
                getAssociatedMobile(it)?.let { associateData ->
                    AppSpace.getMKDeviceInstance().apply {
                        // The shared device instance gets the key's address, master key and
                        // vehicle data before scanAndConnectWithDevice runs. That happens only
                        // when exactly one mobile detail row matches the vehicle.
                        mobokeyDetails.address = associateData.virtualKeyID
                        mobokeyDetails.masterKey = associateData.mobokeyMasterKey
                        vehicleID = associateData.vehId
                        vehiclePlate = associateData.vehPlate
                        scanAndConnectWithDevice(context = application)
                    }
                }
            }
        }
    }

    fun isSomeBleDeviceConnected(): Boolean {
        return getBLEConnectedDevicesCount() > 0
    }

    fun isMoreThanOneBleDeviceConnected(): Boolean {
        return getBLEConnectedDevicesCount() > 1
    }

    /**
     * Returns the last connected container in list order, not the first, or null if none is
     * connected. Unlike the count methods, this ignores saved rows.
     */
    fun getUniqueBLEContainer(): BLEDeviceContainer? {
        var bleDeviceContainer: BLEDeviceContainer? = null
        AppSpace.bleDeviceContainerList.forEach {
            if (it.isConnected()) {
                bleDeviceContainer = it
            }
        }
        return bleDeviceContainer
    }

    // 1 BLE Device connected
    // Scenario 1: BLE connected
    // Scenario 2: Loading DB for loss connection devices
    fun getUniqueConnectedBLEDevice(): BLEDevice? {
        // The count includes saved rows with connectionStatus 1, so this branch can be taken with
        // no live connection; in that case the saved row is returned from the second loop.
        if (getBLEConnectedDevicesCount() == 1) {
            // 1.- Check if active connection at the moment
            // Scenario 1: BLE connected
            AppSpace.bleDeviceContainerList.forEach {
                Utils().printLog("${debugTag}: getUniqueConnectedBLEDevice: checking save BLE devices, deviceType = ${it.deviceType()}, isConnected = ${it.isConnected()}")
                if (it.isConnected()) {
                    // Builds a fresh BLEDevice from the first connected container rather than
                    // returning the container's own instance; type holds the enum's string form.
                    return BLEDevice().apply {
                        vehicleID = it.vehicleID
                        type = it.deviceType().toString()
                        connectionStatus = 1
                    }
                }
            }
            // 2.- Check if connections preserved in save data
            // Scenario 2: Loading data for drop off
            bleSavedDevices.forEach {
                Utils().printLog("${debugTag}: getUniqueConnectedBLEDevice: checking in saved BLE devices, deviceType = ${it.getBLEDeviceType()}, vehicleID = ${it.vehicleID}, connectionStatus = ${it.connectionStatus}")
                if (it.connectionStatus == 1) {
                    return it
                }
            }
        }
        return null
    }

    /**
     * Zero matches and several rows with the same vehId both give null, so autoConnectDevice skips
     * an ambiguous link.
     */
    fun getAssociatedMobile(bleDevice: BLEDevice): DataMobileDeviceDetail? {
        val tempListData = dataMobileDeviceDetails.filter {
            it.vehId == bleDevice.vehicleID
        }
        return if (tempListData.size == 1) {
            tempListData.first()
        } else {
            null
        }
    }

    fun saveBleDetails() {
        Utils().printLog("${debugTag}: saveBleDetails")
        // Reloads the cache first, because getAllBLEConnectedDevices merges against
        // bleSavedDevices. The database rewrite then runs on IO, launched from the Main callback.
        loadFromLocalStorage {
            launch(Dispatchers.IO) {
                // Existing rows are cleared only when the merged list has a status 1 entry. With
                // nothing connected, the table is left as it is and nothing is inserted.
                if (isSomeBleDeviceConnected()) {
                    AppSpace(application).bleDeviceDao().deleteAll()
                }

                // get all duplicated devices connections and save in db
                getAllBLEConnectedDevices().let {
                    it.forEach { bleDevice ->
                        Utils().printLog("${debugTag}: saveBleDetails: getAllBLEConnectedDevices bleDevice = ${bleDevice}")
                        if (bleDevice.connectionStatus == 1) {
                            AppSpace(application).bleDeviceDao().insertAll(bleDevice)
                            Utils().printLog("${debugTag}: saveBleDetails: BLE item = ${bleDevice}")
                        }
                    }
                }

                val bleSavedList = AppSpace(application).bleDeviceDao().getAll()
                Utils().printLog("${debugTag}: saveBleDetails: saved BLE list size = ${bleSavedList.size}")
                bleSavedList.forEach {
                    Utils().printLog("${debugTag}: saveBleDetails: saved BLE list item = ${it}")
                }
                AppSpace(application).bleDeviceDao().getAll().let {
                    it.forEach { bleDevice ->
                        Utils().printLog("${debugTag}: saveBleDetails: checking device = $bleDevice")
                        // The query runs again for each row. If delete removes just that one row,
                        // then with two identical rows A and B, A sees two matches and is deleted,
                        // and B then sees one and is kept.
                        val filterList = AppSpace(application).bleDeviceDao().findByVehicleID(bleDevice.vehicleID).filter {
                            it.type == bleDevice.type
                        }
                        if (filterList.size > 1) {
                            Utils().printLog("${debugTag}: saveBleDetails: deleting multiplied device")
                            AppSpace(application).bleDeviceDao().delete(bleDevice)
                        }
                        // Rows with an empty vehicleID are removed even when they are not
                        // duplicated, so one row can reach both delete calls.
                        if (bleDevice.vehicleID.isEmpty()) {
                            Utils().printLog("${debugTag}: saveBleDetails: deleting device with empty vehicleID")
                            AppSpace(application).bleDeviceDao().delete(bleDevice)
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike the other DAO methods here, this runs on the caller's thread. It deletes rows one by
     * one and leaves dataMobileDeviceDetails untouched.
     */
    fun deleteSaveData() {
        bleSavedDevices = emptyList()
        val bleDeviceDao = AppSpace(application).bleDeviceDao()
        bleDeviceDao.getAll().let {
            it.forEach { bleDevice ->
                bleDeviceDao.delete(bleDevice)
            }
        }
    }

    /**
     * Removes every stored row matching on both vehicleID and type. The in-memory cache is not
     * reloaded here, so counts keep seeing the device until the next load.
     */
    fun deleteSpecificBLEDevice(bleDevice: BLEDevice) {
        launch(Dispatchers.IO) {
            AppSpace(application).bleDeviceDao().getAll().forEach {
                if (it.vehicleID == bleDevice.vehicleID && it.type == bleDevice.type) {
                    AppSpace(application).bleDeviceDao().delete(it)
                }
            }
        }
    }

    /**
     * Counts entries of the merged live-plus-saved list, so a device whose connection was lost but
     * is still stored with status 1 still counts.
     */
    fun getBLEConnectedDevicesCount(): Int {
        var connectedDevices = 0
        val allBLEConnectedDevices = getAllBLEConnectedDevices()
        allBLEConnectedDevices.forEach {
            Utils().printLog("${debugTag}: getBLEConnectedDevicesCount: deviceType = ${it.type}, connectionStatus = ${it.connectionStatus}")
            if (it.connectionStatus == 1) {
                connectedDevices++
            }
        }

        return connectedDevices
    }

    fun setAsDisconnected(bleDevice: BLEDevice) {
        launch(Dispatchers.IO) {
            AppSpace(application).bleDeviceDao().delete(bleDevice)
            // The cache is reloaded after the delete, with an empty callback, so later counts stop
            // seeing this device.
            loadFromLocalStorage {  }
        }
    }

    fun getAllBLEConnectedDevices(): List<BLEDevice> {
        // Drop duplicated devices
        val tempList = emptyList<BLEDevice>().toMutableList()
        // GET ALL NEWEST CONNECTIONS
        AppSpace.bleDeviceContainerList.forEach { item ->
            if (item.isConnected()) {
                // Sets status 1 in place on each connected container's device instance before
                // adding it to the list.
                item.getBLEDeviceInstance().apply {
                    connectionStatus = 1
                }.let {
                    tempList.add(it)
                }
            }
        }
        // Remove repeated item in list from saved devices
        bleSavedDevices.forEach { itemSaved ->
            tempList.removeAll { itemTemp ->
                itemSaved.vehicleID == itemTemp.vehicleID && itemSaved.type == itemTemp.type
            }
        }
        // Join lists and delete duplications
        val itemsWithStatus1 = bleSavedDevices.filter { it.connectionStatus == 1 }
        // Any live device that matched a saved row on vehicleID and type was dropped above, and
        // saved rows are added back only with status 1. Example: live V1/KEY with saved V1/KEY
        // status 1 and V2/KEY status 0 yields just the saved V1/KEY row.
        tempList.addAll(itemsWithStatus1)
        tempList.forEach {
            Utils().printLog("${debugTag}: getAllBLEConnectedDevices: item = $it")
        }
        return tempList
    }
}
