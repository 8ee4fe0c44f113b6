/*
 * Room queries for the DataEventsNotifications table: list rows, insert or update any number, find
 * one by id, clear all.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface DataEventsNotificationDao {
    @Query("SELECT * FROM DataEventsNotifications")
    fun getAll(): List<DataEventsNotifications>

    /**
     * Room's default conflict strategy aborts, so reusing an existing id fails.
     */
    @Insert
    fun insert(vararg todo: DataEventsNotifications)

    @Delete
    fun delete(todo: DataUser)

    @Update
    fun update(vararg todos: DataEventsNotifications)

    /**
     * A missing id gives null.
     */
    @Query("SELECT * FROM DataEventsNotifications WHERE id = :id")
    fun findById(id: Long): DataEventsNotifications?

    @Query("DELETE FROM DataEventsNotifications")
    fun deleteAll()
}
