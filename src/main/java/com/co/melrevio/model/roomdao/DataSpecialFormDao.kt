/*
 * Suspending Room DAO for special_form, where a form counts as pending when its intMobileID is -1.
 * Rows are fetched by uuid or by that marker. As with files, the generated id is recovered by
 * matching all other columns.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface DataSpecialFormDao {

    @Query("SELECT * FROM special_form")
    suspend fun getAll(): List<DataSpecialForm>

    @Query("DELETE FROM special_form WHERE id = :id")
    suspend fun deletePendingById(id: Int)

    @Query("SELECT * FROM special_form WHERE uuid = :uuid")
    suspend fun getByUuid(uuid: String): List<DataSpecialForm>

    /**
     * Rows saved with the default intMobileID of 0 are not returned here.
     */
    @Query("SELECT * FROM special_form WHERE intMobileID = -1")
    suspend fun getPending(): List<DataSpecialForm>

    @Insert
    suspend fun insert(data: DataSpecialForm)

    /**
     * Returns null when nothing matches. A null argument binds as SQL NULL, and a comparison with
     * NULL is never true, so any null parameter yields no match.
     */
    @Query("SELECT id FROM special_form WHERE intMobileID = :intMobileID AND dtForm = :dtForm AND dtDate = :dtDate AND sJSON = :sJSON AND dtDateName = :dtDateName AND iForm = :iForm AND dtDateValidity = :dtDateValidity AND intNotification = :intNotification AND uuid = :uuid")
    suspend fun getIdByFieldValues(intMobileID: Int, dtForm: String?, dtDate: String?, sJSON: String?, dtDateName: String?, iForm: Int, dtDateValidity: String?, intNotification: Int, uuid: String?): Int?
}
