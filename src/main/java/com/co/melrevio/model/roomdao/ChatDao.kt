/*
 * Room data-access interface for the chat table, with reads, inserts, updates and deletes.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface ChatDao {
    @Query("SELECT * FROM chat")
    fun getAll(): List<Chat>

    /**
     * Despite its name, this matches on nameUser rather than id, and it returns only the first
     * matching row.
     */
    @Query("SELECT * FROM chat WHERE nameUser LIKE :nameUser LIMIT 1")
    fun findById(nameUser: String): Chat

    @Insert
    fun insertAll(vararg users: Chat)

    @Update
    fun update(vararg users: Chat)

    @Delete
    fun delete(user: Chat)

    @Query("DELETE FROM chat")
    fun deleteAll()
}
