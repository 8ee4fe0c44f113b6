/*
 * Declares the TravelsDrivers queries: a batch insert, a lookup of every row with a given Code,
 * and clearing the table.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface TravelsDriversDao {

    //************************* insert *****************************
    @Insert
    suspend fun insertAll(data: ArrayList<TravelsDrivers>)

    @Query("SELECT * FROM TravelsDrivers WHERE Code = :code")
    suspend fun getByCode(code: String): List<TravelsDrivers>?

    @Query("DELETE FROM TravelsDrivers")
    suspend fun deleteAll()

}
