/*
 * Room data-access interface for the ble_device table: it reads all rows, one row by id, or the
 * rows for a vehicle, and it inserts, updates or deletes one or all rows.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface BLEDeviceDao {
    @Query("SELECT * FROM ble_device")
    fun getAll(): List<BLEDevice>

    @Query("SELECT * FROM ble_device WHERE ID LIKE :ID LIMIT 1")
    fun findById(ID: Long): BLEDevice

    /**
     * With LIKE, any % or _ in vehicleID acts as a wildcard, and SQLite ignores ASCII case by
     * default.
     */
    @Query("SELECT * FROM ble_device WHERE VehicleID LIKE :vehicleID")
    fun findByVehicleID(vehicleID: String): List<BLEDevice>

    @Insert
    fun insertAll(vararg devices: BLEDevice)

    @Update
    fun update(vararg devices: BLEDevice)

    @Delete
    fun delete(device: BLEDevice)

    @Query("DELETE FROM ble_device")
    fun deleteAll()
}
