/*
 * Mutable holder for coordinates, a Long vehicle id and an email, each mapped to a capitalized
 * JSON key.
 */
package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

class OSafeParking {
    @SerializedName("Latitude")
    var latitude: Double = 0.0

    @SerializedName("Longitude")
    var longitude: Double = 0.0

    @SerializedName("VehicleId")
    var vehicleId: Long = 0

    @SerializedName("Email")
    var email: String = ""
}
