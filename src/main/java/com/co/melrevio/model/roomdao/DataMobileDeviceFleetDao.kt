/*
 * Room data access for the DataMobileFleetRoom table: reads all rows, one row by id or rows by
 * fleetId, inserts, updates and deletes.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface DataMobileDeviceFleetDao {

    @Query("SELECT * FROM DataMobileFleetRoom")
    fun getAll(): List<DataMobileFleetRoom>

    /**
     * Takes the id as a String, which SQLite compares against the stored value; no match gives
     * null.
     */
    @Query("SELECT * FROM DataMobileFleetRoom where id = :id limit 1")
    fun findById(id: String): DataMobileFleetRoom?

    @Query("SELECT * FROM DataMobileFleetRoom where fleetId = :fleetId")
    fun findByFleetId(fleetId: String): List<DataMobileFleetRoom>



    /**
     * A fleet row with an existing id is overwritten rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg value: DataMobileFleetRoom)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg value: DataMobileFleetRoom)

    @Delete
    fun delete(value: DataMobileFleetRoom)

    /**
     * Removes every fleet row; the generated ids are not reused by this call.
     */
    @Query("DELETE FROM DataMobileFleetRoom")
    fun deleteAll()
}
