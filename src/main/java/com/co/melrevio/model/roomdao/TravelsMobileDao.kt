/*
 * Room DAO for TravelsMobile rows, with suspend calls that insert one row, read by Code and clear
 * the table.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface TravelsMobileDao {
    @Insert
    suspend fun insert(data: TravelsMobile)

    /**
     * The return type is non-null, so a Code with no row makes this call throw.
     */
    @Query("SELECT * FROM TravelsMobile WHERE Code = :code")
    suspend fun getByCode(code: String): TravelsMobile

    @Query("DELETE FROM TravelsMobile")
    suspend fun deleteAll()
}
