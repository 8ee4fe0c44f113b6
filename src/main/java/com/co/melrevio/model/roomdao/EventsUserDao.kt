/*
 * Room generates these blocking calls against eventsuser. Room rejects them on the main thread
 * unless the database builder allows it.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface EventsUserDao {

    @Query("SELECT * FROM eventsuser")
    fun getAll(): List<EventsUser>

    /**
     * Filters on emuID, not the generated id. If several rows match, Room returns the first.
     */
    @Query("SELECT * FROM eventsuser WHERE emuID = :emuID")
    fun findById(emuID: Int): EventsUser

    @Insert
    fun insertAll(vararg value: EventsUser)

    @Update
    fun update(vararg value: EventsUser)

    @Delete
    fun delete(value: EventsUser)

    @Query("DELETE FROM eventsuser")
    fun deleteAll()
}
