/*
 * Room access to the DataHST table: fetch all rows or one by id, insert, update or delete rows, or
 * empty the table.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface DataHSTDao {
    @Query("SELECT * FROM DataHST")
    fun getAll(): List<DataHST>?

    @Query("SELECT * FROM DataHST WHERE id = :id")
    fun findById(id: String?): DataHST

    @Update
    fun update(vararg value: DataHST)

    /**
     * Rows with id 0 get a generated key.
     */
    @Insert
    fun insertAll(vararg value: DataHST)

    @Delete
    fun delete(value: DataHST)

    @Query("DELETE FROM DataHST")
    fun deleteAll()
}
