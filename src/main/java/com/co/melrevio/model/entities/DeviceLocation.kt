package com.co.melrevio.model.entities

import com.google.android.gms.maps.model.LatLng

/**
 * @param id of the Location
 * */
data class DeviceLocation(
    val id: Int,
    val locationName: String,
    val date: String,
    val latitude : Double,
    val longitude : Double
) {
    /**
     * Gets the latitude and longitude info
     *
     * @return LatLng
     */
    fun getLatLng() : LatLng {
        // LatLng clamps latitude to -90..90 and wraps longitude into -180..180, so a longitude of
        // 190 becomes -170.
        return LatLng(latitude, longitude)
    }
}
