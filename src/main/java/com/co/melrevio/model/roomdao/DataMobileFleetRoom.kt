package com.co.melrevio.model.roomdao

/**
 * vehCant starts at 0 until a stored or assigned value replaces it.
 */
class DataMobileFleetRoom {
    var id: Int                 =0
    var timeStamp: Long         =0
    var vehCant: Int            =0
    var fleetId: String         =""
    var name: String            =""


}
