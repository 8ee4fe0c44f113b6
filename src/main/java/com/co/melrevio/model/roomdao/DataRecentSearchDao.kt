/*
 * Blocking Room DAO for the recentsearch table, used for listing, adding, editing and clearing
 * saved searches.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
public interface DataRecentSearchDao {

    /**
     * The query has no ORDER BY, so row order is not guaranteed; sort by timeStamp if order
     * matters.
     */
    @Query("SELECT * FROM recentsearch")
    fun getAll(): List<DataRecentSearch>

    @Query("SELECT * FROM recentsearch WHERE id = :id")
    fun findById(id: String): DataRecentSearch?

    @Update
    fun update(vararg value: DataRecentSearch)

    /**
     * Entries with id 0 get a generated key.
     */
    @Insert
    fun insertAll(vararg value: DataRecentSearch)

    @Delete
    fun delete(value: DataRecentSearch)

    @Query("DELETE FROM recentsearch")
    fun deleteAll()

}
