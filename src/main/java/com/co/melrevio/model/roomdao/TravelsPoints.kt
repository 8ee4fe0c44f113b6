package com.co.melrevio.model.roomdao

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Code groups many points; the id keeps each row distinct.
 */
@Entity
data class TravelsPoints(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var Code: String = "",
    var A: String = "",
    var D: String = "",
    var N: String = "",
    var NX: Boolean = false,
    var S: Int = 0,
    var X: String = "",
    var y: String = "")
