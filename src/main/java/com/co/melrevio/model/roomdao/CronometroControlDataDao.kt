/*
 * Room DAO for CronometroControlData rows, which are looked up and deleted by userID and formID,
 * with proID narrowing the single-row lookup.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CronometroControlDataDao {
    /**
     * REPLACE overwrites any row with the same primary key, and the returned Long is the inserted
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(data: CronometroControlData): Long

    @Query("DELETE FROM CronometroControlData WHERE userID =:userID and formID =:formID")
    suspend fun deleteBy(userID: Int, formID: String)

    @Query("SELECT * FROM CronometroControlData WHERE userID =:userID and formID =:formID and proID =:proID")
    suspend fun getDataBy(userID: Int, formID: String, proID: Int): CronometroControlData?

    @Query("SELECT formID FROM CronometroControlData WHERE userID =:userID")
    suspend fun getFormIDByUserID(userID: Int): String?
}
