/*
 * Room row for one fleet: its id, display name, a vehicle count in vehCant and a timestamp.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class DataMobileFleetRoom {
    @PrimaryKey(autoGenerate = true) var id: Int                 =0
    var timeStamp: Long         =0
    var vehCant: Int            =0
    var fleetId: String         =""
    var name: String            =""


}
