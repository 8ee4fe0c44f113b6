/*
 * Room entity remembering a drop-down's last value for one userID, frmID, proID and jowID
 * combination.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DropDownListLastValue(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var userID: Int = 0,
    var frmID: String = "",
    var proID: Int = 0,
    var jowID: Int = 0,
    var value: String = ""
)
