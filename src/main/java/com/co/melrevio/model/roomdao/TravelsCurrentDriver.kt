package com.co.melrevio.model.roomdao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Code has no unique constraint, so several rows may share one Code.
 */
@Entity(tableName = "TravelsCurrentDriver")
data class TravelsCurrentDriver(
    @PrimaryKey(autoGenerate = true) var id:Int = 0,
    @ColumnInfo(name = "IdDriver") var idDriver : Int = 0,
    @ColumnInfo(name = "Code") var code:String = "",
    var name:String = ""
)
