package com.co.melrevio.model.roomdao

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class TravelsMobile(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var IDMobile: Int = 0,
    var Code: String = "",
    var Plate: String = "",
    var Type: String = "",
    var Ope: String = "")
