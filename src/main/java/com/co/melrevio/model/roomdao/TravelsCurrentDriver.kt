package com.co.melrevio.model.roomdao

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Code has no unique constraint, so several rows may share one Code.
 */
@Entity(tableName = "TravelsCurrentDriver")
data class TravelsCurrentDriver(
    @PrimaryKey(autoGenerate = true) var id:Int = 0,
    var IdDriver : Int = 0,
    var Code:String = "",
    var name:String = ""
)
