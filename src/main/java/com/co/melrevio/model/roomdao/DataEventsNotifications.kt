/*
 * Room entity for one device event message and whether it was viewed; id 0 lets SQLite assign the
 * key.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class DataEventsNotifications {

    @PrimaryKey(autoGenerate = true)
    var id : Int = 0
    var statusViewed: Boolean = false
    var device: String = ""
    var message: String = ""
    var date: String = ""
    var vehId: String = ""
}
