package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import androidx.room.Update

@Dao
interface DataMobileConsoleDao {

    @Query("SELECT * FROM DataMobileConsole")
    fun getAll(): List<DataMobileConsole>

    /**
     * Null when no row has the VEHID. If several rows share the VEHID, Room returns the first one it
     * reads.
     */
    @Query("SELECT * from DataMobileConsole WHERE VEHID = :id")
    fun findById(id: String): DataMobileConsole?

    @Delete
    fun delete(value: DataMobileConsole)

    /**
     * REPLACE only collides on the primary key. Rows inserted with id 0 always get a new id, so
     * they never replace older rows for the same vehicle.
     */
    @Insert(onConflict = REPLACE)
    fun insertAll(vararg value: DataMobileConsole)

    @Update
    fun update(vararg value: DataMobileConsole)

    @Query("DELETE from DataMobileConsole")
    fun deleteAll()


}
