/*
 * Holds a mutable, parcelable device record with labels and coordinates. The empty() function
 * gives a zeroed placeholder, and getLatLng() turns the coordinates into a Maps point.
 */
package com.co.melrevio.model.entities

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.Parcelize

@Parcelize
data class MapDevice (
    var id : Int,
    var vehID : String,
    var name : String,
    var locName : String,
    var date : String,
    var lastUpdate : String,
    var iconID : Int,
    var latitude : Double,
    var longitude : Double
) : Parcelable {

    companion object {
        fun empty() : MapDevice {
            return MapDevice(0, "", "", "", "", "",0, 0.0, 0.0)
        }
    }

    /**
     * Builds a new LatLng from the current fields on each call.
     */
    fun getLatLng() = LatLng(this.latitude, this.longitude)
}
