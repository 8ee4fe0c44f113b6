/*
 * Room entity for the chat table: one stored message, with the sender's name and numeric type and
 * a text date.
 */
package com.co.melrevio.model.roomdao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "chat")

class Chat {
    /**
     * While id is 0, Room assigns a new key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int=0
    @ColumnInfo(name = "typeUser")
    var typeUser: Int=0
    @ColumnInfo(name = "nameUser")
    var nameUser: String=""
    @ColumnInfo(name = "message")
    var message: String=""
    @ColumnInfo(name = "date")
    var date: String=""
}
