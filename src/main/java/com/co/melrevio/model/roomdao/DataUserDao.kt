/*
 * Declares the Room queries that read, insert, update and clear DataUser rows.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface DataUserDao {
    @Query("SELECT * FROM DataUser")
    fun getAll(): List<DataUser>

    @Query("SELECT * FROM DataUser WHERE UserID =:id")
    fun findById(id: Long): DataUser

    @Insert
    fun insertAll(vararg todo: DataUser)

    @Update
    fun update(vararg todos: DataUser)

    @Delete
    fun delete(todo: DataUser)

    @Query("DELETE FROM DataUser")
    fun deleteAll()

    /**
     * With no ORDER BY, which row comes back is not fixed when several users are stored.
     */
    @Query("SELECT * FROM DataUser LIMIT 1")
    suspend fun getCurrentUser(): DataUser
}
