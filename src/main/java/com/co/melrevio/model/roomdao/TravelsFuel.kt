/*
 * Defines the TravelsFuel table, whose id the database assigns when left at 0, with a Code column
 * plus fuel authorization fields.
 */
package com.co.melrevio.model.roomdao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class TravelsFuel(
    @PrimaryKey(autoGenerate = true)
var id: Int = 0,
    @ColumnInfo(name = "Code") var code: String = "",
    var dateEnd: String = "",
    var authorizedQty: Int = 0,
    var serviceCenter: String = ""
)
