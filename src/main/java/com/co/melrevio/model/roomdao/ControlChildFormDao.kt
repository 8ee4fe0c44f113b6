/*
 * Room access to ControlChildForm rows: insert one, look one up by proID, list a child form's
 * controls, or clear the table.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface ControlChildFormDao {
    @Insert
    suspend fun insert(control: ControlChildForm)

    /**
     * Returns null when no row matches. getByChildFormId sorts proOrder as text, so "10" precedes
     * "2".
     */
    @Query("SELECT * FROM ControlChildForm WHERE proID = :proID LIMIT 1")
    suspend fun getControlById(proID: String): ControlChildForm?

    @Query("SELECT * FROM ControlChildForm WHERE cfgForms = :frmID ORDER BY proOrder ASC")
    suspend fun getByChildFormId(frmID: String): List<ControlChildForm>

    @Query("DELETE FROM ControlChildForm")
    suspend fun deleteAll()
}
