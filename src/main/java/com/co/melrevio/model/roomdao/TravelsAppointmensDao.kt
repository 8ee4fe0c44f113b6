/*
 * Queries TravelsAppointments rows whose Type is in a given list, optionally narrowed to calendar
 * dates of D, and also inserts rows and clears the table.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TravelsAppointmensDao {

    /**
     * A conflicting row is skipped, and the stored one is kept.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(data: TravelsAppointments)

    @Query("SELECT * FROM TravelsAppointments WHERE Type IN (:types)")
    suspend fun getByTypes(types: List<String>): List<TravelsAppointments>


    /**
     * Only the date part of D is compared, so dateFrom must be yyyy-MM-dd.
     */
    @Query("SELECT * FROM TravelsAppointments WHERE Type IN (:types) AND strftime('%Y-%m-%d', D) = :dateFrom")
    suspend fun getByTypesAndDate(
        types: List<String>,
        dateFrom: String
    ): List<TravelsAppointments>

    /**
     * Both bounds are inclusive yyyy-MM-dd strings. If either bound is empty, the filter is false
     * and no rows return. Results come newest D first.
     */
    @Query("SELECT * FROM TravelsAppointments WHERE Type IN (:types) AND ((:dateFrom != '' AND :dateTo != '' AND strftime('%Y-%m-%d', D) BETWEEN :dateFrom AND :dateTo)) ORDER BY D DESC")
    suspend fun getByTypesAndDateRange(
        types: List<String>,
        dateFrom: String,
        dateTo: String
    ): List<TravelsAppointments>


    @Query("DELETE FROM TravelsAppointments")
    suspend fun deleteAll()

}
