package com.co.melrevio.model.roomdao

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Leaving id at 0 lets the database generate the key on insert.
 */
@Entity
data class TravelsTrailer(
    @PrimaryKey(autoGenerate = true)
    var id:Int=0,
    var IDTrailer:Int=0,
    var Code:String="",
    var Type:String="",
    var Plate:String="",
)
