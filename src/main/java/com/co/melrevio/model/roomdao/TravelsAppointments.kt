package com.co.melrevio.model.roomdao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 means "not yet stored"; the insert turns it into NULL so SQLite assigns the key.
 */
@Entity(tableName = "TravelsAppointments")
data class TravelsAppointments(
    @PrimaryKey(autoGenerate = true) var id:Int = 0,
    @ColumnInfo(name = "Code") var code:String = "",
    @ColumnInfo(name = "Type") var type:String = "",
    @ColumnInfo(name = "DK") val dk:String = "",
    @ColumnInfo(name = "D") val d:String = "",
    @ColumnInfo(name = "C") val c:String = "",
    @ColumnInfo(name = "S") val s:Int = 0,
    @ColumnInfo(name = "P") val p:String = ""
)
