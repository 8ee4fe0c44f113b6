/*
 * Room data access for the DataMobileDevice table: reads all rows, rows by id or vehId, inserts,
 * updates and deletes.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface DataMobileDeviceDao {

    @Query("SELECT * FROM DataMobileDevice")
    fun getAll(): List<DataMobileDevice>

    @Query("SELECT * FROM DataMobileDevice where id = :id")
    fun findById(id: String): DataMobileDevice

    /**
     * One vehId can match several rows, because the primary key is the generated id.
     */
    @Query("SELECT * FROM DataMobileDevice where vehId = :vehId")
    fun findByVehicleId(vehId: String): List<DataMobileDevice>


    /**
     * REPLACE deletes any row with the same primary key and writes the new one in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg value: DataMobileDevice)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg value: DataMobileDevice)

    @Delete
    fun delete(value: DataMobileDevice)


    @Query("DELETE from DataMobileDevice")
    fun deleteAll()
}
