/*
 * Room access to the DataFilterPref table: read all rows or one by id, insert, update or delete
 * single rows, or clear the table.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface DataFilterPrefDao {
    @Query("SELECT * FROM DataFilterPref")
    fun getAll(): List<DataFilterPref>?

    @Query("SELECT * FROM DataFilterPref WHERE id = :id")
    fun findById(id: String?): DataFilterPref

    /**
     * Rows are matched by primary key, so values with no stored row change nothing.
     */
    @Update
    fun update(vararg value: DataFilterPref)

    @Insert
    fun insertAll(vararg value: DataFilterPref)

    @Delete
    fun delete(value: DataFilterPref)

    @Query("DELETE FROM DataFilterPref")
    fun deleteAll()
}
