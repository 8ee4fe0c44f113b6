/*
 * Stores the last drop-down value per key. getDataBy looks a value up by four fields, and
 * insertOrUpdate uses that lookup inside one transaction to choose between inserting a row and
 * updating one.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface DropDownListLastValueDao {

    /**
     * Yields null when no row matches; if several rows share the key, Room returns the first one
     * read.
     */
    @Query("SELECT value FROM DropDownListLastValue WHERE userID = :userID AND frmID = :frmID AND proID = :proID AND jowID = :jowID")
    suspend fun getDataBy(userID: Int, frmID: String, proID: Int, jowID: Int): String?

    @Insert
    suspend fun insert(data: DropDownListLastValue)

    /**
     * Changes every row matching the key and leaves their ids as they are.
     */
    @Query("UPDATE DropDownListLastValue SET value = :value WHERE userID = :userID AND frmID = :frmID AND proID = :proID AND jowID = :jowID")
    suspend fun update(value: String, userID: Int, frmID: String, proID: Int, jowID: Int)

    // Inserts a new row when none exists for the key, otherwise updates its value; returns the previous value
    @Transaction
    suspend fun insertOrUpdate(data: DropDownListLastValue) = getDataBy(data.userID, data.frmID, data.proID, data.jowID).also {
        // For example, if no row exists for user 5 on form "A", the lookup gives null and a row is
        // inserted; a later call with the same key updates it.
        when (it) {
            null -> insert(data)
            else -> update(data.value, data.userID, data.frmID, data.proID, data.jowID)
        }
    }
}
