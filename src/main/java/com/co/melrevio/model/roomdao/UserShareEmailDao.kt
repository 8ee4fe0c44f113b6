/*
 * Declares Room access to the UserShareEmail table: a full listing, lookups by owner, id or email,
 * a combined email-and-owner match, an update, a replacing insert, and deletes.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface UserShareEmailDao {
    @Query("SELECT * FROM UserShareEmail")
    fun getAll(): List<UserShareEmail>

    /**
     * IN with one bound value behaves as equality, so only exact owner matches are returned.
     */
    @Query("SELECT * FROM UserShareEmail WHERE owner IN (:owner)")
    fun findByOwner(owner: String): List<UserShareEmail>?

    @Query("SELECT * FROM UserShareEmail WHERE id = (:id)")
    fun findById(id: Long): UserShareEmail

    @Query("SELECT * FROM UserShareEmail WHERE email IN (:email)")
    fun findByEmail(email: String): List<UserShareEmail>?

    @Query("SELECT * FROM UserShareEmail WHERE email LIKE (:email) AND owner LIKE (:owner)")
    fun findByEmailAndOwner(email: String, owner: String): UserShareEmail

    /**
     * Update matches rows by the id primary key. Objects whose id matches no row change nothing.
     */
    @Update
    fun update(vararg users: UserShareEmail)

    /**
     * REPLACE deletes any row that has the same id and then inserts the new one. With id 0, the
     * key is generated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(user: UserShareEmail)

    @Delete
    fun delete(user: UserShareEmail)

    @Query("DELETE FROM UserShareEmail")
    fun deleteAll()
}
