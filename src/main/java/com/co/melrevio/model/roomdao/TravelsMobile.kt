/*
 * Defines the Room table TravelsMobile, where each field maps to the column named in ColumnInfo
 * and the database assigns the Int id.
 */
package com.co.melrevio.model.roomdao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class TravelsMobile(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    @ColumnInfo(name = "IDMobile") var idMobile: Int = 0,
    @ColumnInfo(name = "Code") var code: String = "",
    @ColumnInfo(name = "Plate") var plate: String = "",
    @ColumnInfo(name = "Type") var type: String = "",
    @ColumnInfo(name = "Ope") var ope: String = "")
