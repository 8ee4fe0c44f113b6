package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TravelsAppointmensDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(data: TravelsAppointments)

    /**
     * An empty types list matches no rows.
     */
    @Query("SELECT * FROM TravelsAppointment where type IN (:types)")
    suspend fun getByTypes(types: List<String>): List<TravelsAppointments>


    /**
     * Both date bounds compare against dateFrom, so only rows starting on or after it and
     * finishing on or before it match.
     */
    @Query("SELECT * FROM TravelsAppointment where type IN (:types) and dateStart >= :dateFrom and dateFinish <= :dateFrom")
    suspend fun getByTypesAndDate(
        types: List<String>,
        dateFrom: String
    ): List<TravelsAppointments>

    /**
     * Dates are compared as strings, so ordering is correct only if stored and passed values share
     * a sortable format such as yyyy-MM-dd.
     */
    @Query("SELECT * FROM TravelsAppointment where type IN (:types) and dateStart >= :dateFrom and dateFinish <= :dateTo")
    suspend fun getByTypesAndDateRange(
        types: List<String>,
        dateFrom: String,
        dateTo: String
    ): List<TravelsAppointments>


    @Query("DELETE FROM TravelsAppointment")
    suspend fun deleteAll()

}
