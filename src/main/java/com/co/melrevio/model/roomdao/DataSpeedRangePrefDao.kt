/*
 * Room DAO for DataSpeedRangePref rows: insert, update, delete, read all, clear the table, and
 * find by id. None of the methods is suspend, so each one blocks its calling thread.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface DataSpeedRangePrefDao {
    /**
     * Uses the default abort strategy, so inserting an existing id throws.
     */
    @Insert
    fun insertAll(vararg value: DataSpeedRangePref)


    @Update
    fun update(vararg value: DataSpeedRangePref)


    @Delete
    fun delete(value: DataSpeedRangePref)


    @Query("SELECT * FROM DataSpeedRangePref")
    fun getAll(): List<DataSpeedRangePref>

    @Query("DELETE FROM DataSpeedRangePref")
    fun deleteAll()

    @Query("SELECT * FROM DataSpeedRangePref WHERE id =:id")
    fun findById(id: String): DataSpeedRangePref
}
