/*
 * Room entity holding one chosen autocomplete item (id and name) per user, form, proID, control
 * type and jowID; id 0 lets Room assign one.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "AutoCompleteControlData")
data class AutoCompleteControlData(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var userID: Int = 0,
    var frmID: String = "",
    var proID: Int = 0,
    var proControlType: String = "",
    var jowID: Int = 0,
    var itemId: String = "",
    var itemName: String = ""
)
