package com.co.melrevio.model.roomdao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.co.melrevio.model.entities.BLEDeviceType

/**
 * Each row is one BLE device bound to a vehicle; type is stored as the enum name string, so
 * renaming a BLEDeviceType value orphans existing rows.
 */
@Entity(tableName = "ble_device")

data class BLEDevice(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    @ColumnInfo(name = "Type")  var type: String = "", //name of one of the BLEDeviceType values
    @ColumnInfo(name = "VehicleID") var vehicleID: String = "", //vehicle this device is associated with
    @ColumnInfo(name = "ConnectionStatus") var connectionStatus: Int = -1,
    @ColumnInfo(name = "ConfigDetails") var configDetails: String = "",
){
    // unknown types fall back to LOCK
    fun getBLEDeviceType(): BLEDeviceType {
        // Matching uses the enum's toString, so the stored string must equal it exactly, case
        // included.
        if (type == BLEDeviceType.VIRTUAL_KEY.toString()) return BLEDeviceType.VIRTUAL_KEY
        if (type == BLEDeviceType.LOCK.toString()) return BLEDeviceType.LOCK
        if (type == BLEDeviceType.TOPPFLY.toString()) return BLEDeviceType.TOPPFLY
        return BLEDeviceType.LOCK
    }
}
