/*
 * Holds one safe-parking record as Gson maps it from JSON, with each property bound to the exact
 * key in its @SerializedName: vehicle, person and user ids, a coordinate pair, a radio value, a
 * location name, a geometry string, an email, a creation date and a user name.
 */
package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

/**
 * Every property is non-nullable, but Gson fills them by reflection, so a key missing from the
 * JSON can still leave null in a String field.
 */
data class SafeParkingDetails (
        @SerializedName("SafeParkingId")
        var safeParkingID: Int,
        @SerializedName("VehicleId")
        var vehicleID: Long,
        @SerializedName("PersonId")
        var personID: Long,
        @SerializedName("UserId")
        var userID: Int,
        @SerializedName("Longitude")
        var longitude: Double,
        @SerializedName("Latitude")
        var latitude: Double,
        @SerializedName("Radio")
        var radio: Double,
        @SerializedName("LocationName")
        var locationName: String,
        @SerializedName("SafeParkingGeometry")
        var safeParkingGeometry: String,
        @SerializedName("Email")
        var email: String,
        @SerializedName("CreationDate")
        var creationDate: String,
        @SerializedName("UserName")
        var userName: String)
