/*
 * Room data access for the Forms table, with suspend calls that look up forms by group name or
 * frmID, clear the table, and insert or replace one form.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface FormsDao{

    /**
     * Room expands the list into one bind parameter per name, and duplicate names do not return
     * duplicate rows.
     */
    @Query("SELECT * FROM Forms WHERE frmGroupName IN (:frmGroupNames)")
    suspend fun getAllByGroupNames(frmGroupNames: List<String>): List<Forms>


    /**
     * Returns null when no row matches frmID.
     */
    @Query("SELECT * FROM Forms WHERE frmID = :frmID")
    suspend fun getByFrmID(frmID: String): Forms?

    @Query("DELETE FROM Forms")
    suspend fun deleteAll()

    /**
     * An existing row that conflicts on a primary key or unique constraint is deleted before this
     * form is inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertForm(form: Forms)
}
