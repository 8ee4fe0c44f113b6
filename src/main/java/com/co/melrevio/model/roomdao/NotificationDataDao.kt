/*
 * Declares suspending Room access to notificationData: insert a row, find one by partial text,
 * exact type and user, or list all rows for a user.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface NotificationDataDao {

    @Insert
    suspend fun insert(data: NotificationData)

    /**
     * Each LIKE wraps its argument in wildcards, so a message of "pay" matches "Repayment"; SQLite
     * LIKE ignores ASCII case by default.
     */
    @Query("SELECT * FROM notificationData" +
            " WHERE dateTime LIKE '%' || :dateTime || '%'" +
            " AND message LIKE '%' || :message || '%'" +
            " AND type = :type" +
            " AND usuario = :userID")
    suspend fun getDataBy(dateTime: String, message: String, type: Int, userID: Int): NotificationData

    /**
     * dateTime is text, so DESC orders by string value.
     */
    @Query("SELECT * FROM notificationData WHERE usuario = :userID ORDER BY dateTime DESC")
    suspend fun getAllByUserId(userID: Int): List<NotificationData>

}
