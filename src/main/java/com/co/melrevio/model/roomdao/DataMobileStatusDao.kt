package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
public interface DataMobileStatusDao {

    @Query("SELECT * FROM DataMobileStatus")
    fun getAll(): List<DataMobileStatus>

    /**
     * Looks up by name, not by the primary key; if several rows share the status, Room returns
     * only the first and null when none match.
     */
    @Query("SELECT * FROM DataMobileStatus WHERE name = :id")
    fun findById(id: String): DataMobileStatus?

    @Update
    fun update(vararg value: DataMobileStatus)

    @Insert
    fun insertAll(vararg value: DataMobileStatus)

    @Delete
    fun delete(value: DataMobileStatus)

    /**
     * Clears the whole table in one statement.
     */
    @Query("DELETE FROM DataMobileStatus")
    fun deleteAll()

}
