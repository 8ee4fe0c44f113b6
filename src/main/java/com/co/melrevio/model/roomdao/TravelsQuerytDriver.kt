/*
 * Room table row tying a driver id, name and point to a code; an id of 0 gets a generated key.
 */
package com.co.melrevio.model.roomdao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class TravelsQuerytDriver(
    @PrimaryKey(autoGenerate = true)
    var id: Int=0,
    @ColumnInfo(name = "IdDriver") var idDriver: Int=0,
    @ColumnInfo(name = "Code") var code: String="",
    var name: String="",
    var point: String="",
)
