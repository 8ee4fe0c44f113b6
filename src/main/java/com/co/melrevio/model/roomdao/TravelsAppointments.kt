package com.co.melrevio.model.roomdao

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 means "not yet stored"; the insert turns it into NULL so SQLite assigns the key.
 */
@Entity(tableName = "TravelsAppointments")
data class TravelsAppointments(
    @PrimaryKey(autoGenerate = true) var id:Int = 0,
    var Code:String = "",
    var Type:String = "",
    val DK:String = "",
    val D:String = "",
    val C:String = "",
    val S:Int = 0,
    val P:String = ""
)
