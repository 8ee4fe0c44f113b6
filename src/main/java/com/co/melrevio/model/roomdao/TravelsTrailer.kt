package com.co.melrevio.model.roomdao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Leaving id at 0 lets the database generate the key on insert.
 */
@Entity
data class TravelsTrailer(
    @PrimaryKey(autoGenerate = true)
    var id:Int=0,
    @ColumnInfo(name = "IDTrailer") var idTrailer:Int=0,
    @ColumnInfo(name = "Code") var code:String="",
    @ColumnInfo(name = "Type") var type:String="",
    @ColumnInfo(name = "Plate") var plate:String="",
)
