/*
 * Declares blocking Room access to the JourneyByMobileID table: read every row or one by id,
 * insert, update or delete entities, and clear the table.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface JourneyByMobileIdDao {
    @Query("SELECT * FROM JourneyByMobileID")
    fun getAll(): List<com.co.melrevio.model.roomdao.JourneyByMobileID>

    /**
     * Non-null return type, so calling this for an absent id cannot yield null safely.
     */
    @Query("SELECT * FROM JourneyByMobileID WHERE id = :id")
    fun findById(id: Long): com.co.melrevio.model.roomdao.JourneyByMobileID

    /**
     * With no conflict strategy given, Room aborts, so a clashing primary key throws.
     */
    @Insert
    fun insertAll(vararg value: com.co.melrevio.model.roomdao.JourneyByMobileID)

    /**
     * Room matches each value to its row by primary key and writes its other columns.
     */
    @Update
    fun update(vararg value: com.co.melrevio.model.roomdao.JourneyByMobileID)

    @Delete
    fun delete(value: com.co.melrevio.model.roomdao.JourneyByMobileID)

    @Query("DELETE FROM JourneyByMobileID")
    fun deleteAll()
}
