/*
 * Room DAO for TravelsNP with suspend calls that insert one row, fetch the row for a Code and
 * delete every row.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface TravelsNPDao {
    @Insert
    suspend fun insert(data: TravelsNP)

    @Query("SELECT * FROM TravelsNP WHERE Code = :code")
    suspend fun getByCode(code: String): TravelsNP

    @Query("DELETE FROM TravelsNP")
    suspend fun deleteAll()
}
