package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface DataMobileDeviceDetailDao {

    @Query("SELECT * FROM DataMobileDeviceDetail")
    fun getAll(): List<DataMobileDeviceDetail>

    /**
     * The limit 1 keeps the single-object return from failing on duplicate ids; an id with no row
     * gives null.
     */
    @Query("SELECT * FROM DataMobileDeviceDetail where id = :id limit 1")
    fun findById(id: String): DataMobileDeviceDetail?

    /**
     * REPLACE overwrites an existing row with the same key instead of failing.
     */
    /** The cached details of a travel's vehicle and of its trailer (vehId is stored as text). */
    @Query("SELECT * FROM DataMobileDeviceDetail WHERE vehId IN (:vehId, :trailerId)")
    fun getByVehIdAndTrailerId(vehId: Int, trailerId: Int): List<DataMobileDeviceDetail>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg value: DataMobileDeviceDetail)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg value: DataMobileDeviceDetail)

    @Delete
    fun delete(value: DataMobileDeviceDetail)

    /**
     * Clears the whole table in one statement; individual rows are not visited.
     */
    @Query("DELETE FROM DataMobileDeviceDetail")
    fun deleteAll()
}
