/*
 * Defines the Room table TravelsNP with a database-assigned Int id and three text columns named by
 * ColumnInfo, each defaulting to an empty string.
 */
package com.co.melrevio.model.roomdao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class TravelsNP(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    @ColumnInfo(name = "Code") var code: String = "",
    @ColumnInfo(name = "ETA") var eta: String = "",
    @ColumnInfo(name = "N") var n: String = "")
