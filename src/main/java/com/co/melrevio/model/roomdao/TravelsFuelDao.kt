/*
 * Declares Room access to TravelsFuel rows: a bulk insert that aborts on a conflicting key, a
 * lookup of all rows with a given Code, and a delete of every row.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TravelsFuelDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertAll(data: ArrayList<TravelsFuel>)
    @Query("SELECT * FROM TravelsFuel WHERE Code = :code")
    suspend fun getByCode(code: String): List<TravelsFuel>
    @Query("DELETE FROM TravelsFuel")
    suspend fun deleteAll()
}
