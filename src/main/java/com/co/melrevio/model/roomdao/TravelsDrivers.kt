package com.co.melrevio.model.roomdao

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 means "not yet saved"; the insert maps it to NULL so the database picks the key.
 */
@Entity
data class TravelsDrivers(
    @PrimaryKey(autoGenerate = true)
var id: Int = 0,
    var IDDriver : Int = 0,
    var Code: String = "",
    var Name: String = "",
    var Phone: String = "",
    var Point: String = "",
    var PointID: String = "",
    var Sequence: Int = 0,
    var Identification: String = "",
)
