/*
 * Defines the Room table TravelsPoints with a database-assigned id, text columns, one Boolean and
 * one Int, all named through ColumnInfo except the last.
 */
package com.co.melrevio.model.roomdao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class TravelsPoints(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    @ColumnInfo(name = "Code") var code: String = "",
    @ColumnInfo(name = "A") var a: String = "",
    @ColumnInfo(name = "D") var d: String = "",
    @ColumnInfo(name = "N") var n: String = "",
    @ColumnInfo(name = "NX") var nx: Boolean = false,
    @ColumnInfo(name = "S") var s: Int = 0,
    @ColumnInfo(name = "X") var x: String = "",
    var y: String = "")
