/*
 * Stores, looks up by code and clears TravelsTrailer rows.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TravelsTrailerDao {
    /**
     * A row with the same primary key is replaced instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(data: TravelsTrailer)

    /**
     * Returns null when nothing matches; a null code never matches.
     */
    @Query("SELECT * FROM TravelsTrailer WHERE Code = :code")
    suspend fun getByCode(code: String?): TravelsTrailer?

    @Query("DELETE FROM TravelsTrailer")
    suspend fun deleteAll()

}
