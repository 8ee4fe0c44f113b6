/*
 * Room DAO for AvailableCommands with blocking calls. It reads all rows or one by id, and it
 * inserts, updates or deletes rows.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface AvailableCommandsDao {
    @Query("SELECT * FROM AvailableCommands")
    fun getAll(): List<AvailableCommands>

    @Query("SELECT * FROM AvailableCommands WHERE id = :id")
    fun findById(id: Long): AvailableCommands

    /**
     * REPLACE makes an insert whose id already exists remove the old row and store the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg value: AvailableCommands)

    @Delete
    fun delete(value: AvailableCommands)

    /**
     * Updates rows by primary key, and REPLACE settles any constraint conflict.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg value: AvailableCommands)

    @Query("DELETE FROM AvailableCommands")
    fun deleteAll()

}
