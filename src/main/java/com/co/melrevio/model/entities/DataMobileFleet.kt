/*
 * Fleet record with an id, a name, vehCant kept as text, and its own empty DataMobileDevice
 * children list by default.
 */
package com.co.melrevio.model.entities

import com.co.melrevio.model.roomdao.DataMobileDevice

import java.util.ArrayList

data class DataMobileFleet(
    var fleetId: String = "",
    var name: String = "",
    var vehCant: String = "",
    var children: ArrayList<DataMobileDevice> = ArrayList()
)
