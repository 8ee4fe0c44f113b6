package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/**
 * insertAll replaces rows that share an id, so reinserting a token overwrites it rather than
 * adding a duplicate.
 */
@Dao
interface TokenAuthenticationDao {

    // Insert or Replace all the token items
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg todo: TokenAuthentication)

    // Select all token items
    @Query("SELECT * FROM TokenAuthentication")
    fun getAll(): List<TokenAuthentication>

    // Select a token item by its Id
    @Query("SELECT * FROM TokenAuthentication WHERE id == :id")
    fun findById(id: Long): TokenAuthentication?

    // Delete token
    @Delete
    fun delete(todo: TokenAuthentication)

    // Delete All
    @Query("DELETE FROM TokenAuthentication")
    fun deleteAll()

    // Update tokens
    @Update
    fun updateTodo(vararg todos: TokenAuthentication)

}
