package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface ElapsedTimeDao {
    @Query("SELECT * FROM ElapsedTime")
    fun getAll(): List<ElapsedTime>

    /**
     * The default conflict strategy aborts, so inserting an IdService already stored throws.
     */
    @Insert
    fun insertAll(vararg values: ElapsedTime)

    @Query("DELETE FROM ElapsedTime")
    fun deleteAll()
}
