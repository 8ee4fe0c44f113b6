/*
 * Blocking Room DAO for period_dates_filter_pref; none of its methods suspend, so Room rejects
 * calls on the main thread unless the database builder allows them.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
public interface DataPeriodDatesFilterPrefDao {

    @Query("SELECT * FROM period_dates_filter_pref")
    fun getAll(): List<DataPeriodDatesFilterPref>

    /**
     * Returns null when no row has this id; the key is bound as text.
     */
    @Query("SELECT * FROM period_dates_filter_pref WHERE id = :id")
    fun findById(id: String): DataPeriodDatesFilterPref?

    @Update
    fun update(vararg value: DataPeriodDatesFilterPref)

    @Insert
    fun insertAll(vararg value: DataPeriodDatesFilterPref)

    @Delete
    fun delete(value: DataPeriodDatesFilterPref)

    /**
     * Clears every row, whereas delete removes only the row whose primary key matches.
     */
    @Query("DELETE FROM period_dates_filter_pref")
    fun deleteAll()

}
