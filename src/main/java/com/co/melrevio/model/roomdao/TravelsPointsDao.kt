/*
 * Room DAO for TravelsPoints that inserts a whole list in one call, returns all rows for a Code
 * and clears the table.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface TravelsPointsDao {
    @Insert
    suspend fun insertAll(data: ArrayList<TravelsPoints>)

    @Query("SELECT * FROM TravelsPoints WHERE Code = :code")
    suspend fun getByCode(code: String): List<TravelsPoints>

    @Query("DELETE FROM TravelsPoints")
    suspend fun deleteAll()
}
