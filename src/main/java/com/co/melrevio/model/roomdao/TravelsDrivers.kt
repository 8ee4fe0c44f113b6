/*
 * Defines the TravelsDrivers table, with one row per driver carrying phone, point and sequence
 * data under a Code. Leaving id at 0 lets the database assign the key.
 */
package com.co.melrevio.model.roomdao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class TravelsDrivers(
    @PrimaryKey(autoGenerate = true)
var id: Int = 0,
    @ColumnInfo(name = "IDDriver") var idDriver : Int = 0,
    @ColumnInfo(name = "Code") var code: String = "",
    @ColumnInfo(name = "Name") var name: String = "",
    @ColumnInfo(name = "Phone") var phone: String = "",
    @ColumnInfo(name = "Point") var point: String = "",
    @ColumnInfo(name = "PointID") var pointID: String = "",
    @ColumnInfo(name = "Sequence") var sequence: Int = 0,
    @ColumnInfo(name = "Identification") var identification: String = "",
)
