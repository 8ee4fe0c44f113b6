package com.co.melrevio.model.roomdao

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class TravelsNP(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var Code: String = "",
    var ETA: String = "",
    var N: String = "")
