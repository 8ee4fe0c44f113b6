/*
 * Room DAO for TravelsCurrentDriver. insert replaces any row with the same primary key, getByCode
 * returns null when no Code matches, and deleteAll empties the table.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TravelsCurrentDriverDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(data: TravelsCurrentDriver)

    @Query("SELECT * FROM TravelsCurrentDriver WHERE Code = :code")
    suspend fun getByCode(code: String): TravelsCurrentDriver?

    @Query("DELETE FROM TravelsCurrentDriver")
    suspend fun deleteAll()
}
