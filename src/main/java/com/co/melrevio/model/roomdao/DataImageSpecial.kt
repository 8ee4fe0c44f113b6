package com.co.melrevio.model.roomdao

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room assign the next key on insert.
 */
@Entity
data class DataImageSpecial(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var FileName: String = "",
    var Base64: String = "",
    var strFormID: String = "",
    var destinationRoute: String = "",
    var uuid: String = ""
)
