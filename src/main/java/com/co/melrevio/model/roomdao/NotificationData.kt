/*
 * Room entity for notificationData: an auto id, a title, a message, a dateTime kept as text, an
 * Int type, and the user id held in the column usuario.
 */
package com.co.melrevio.model.roomdao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notificationData")
data class NotificationData(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    @ColumnInfo(name = "title") var title: String = "",
    @ColumnInfo(name = "message") var message: String = "",
    @ColumnInfo(name = "dateTime") var dateTime: String = "",
    @ColumnInfo(name = "type") var type: Int = 0,
    @ColumnInfo(name = "usuario") var userID: Int = 0,
)
