/*
 * Stores, looks up by code and clears TravelsQuerytDriver rows.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface TravelsQuerytDriverDao {

    @Insert
    suspend fun insert(data: TravelsQuerytDriver)

    /**
     * Non-null result: the generated code throws when no row has this code.
     */
    @Query("SELECT * FROM TravelsQuerytDriver WHERE Code = :code")
    suspend fun getByCode(code: String): TravelsQuerytDriver

    @Query("DELETE FROM TravelsQuerytDriver")
    suspend fun deleteAll()

}
