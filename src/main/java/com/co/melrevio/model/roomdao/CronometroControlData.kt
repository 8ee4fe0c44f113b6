/*
 * Room entity holding a startTime for a userID, formID and proID; an id of 0 lets Room generate
 * the key.
 */
package com.co.melrevio.model.roomdao

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
data class CronometroControlData(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var userID: Int = 0,
    var formID: String = "",
    var proID: Int = 0,
    var startTime: Long = 0L
)
