/*
 * Carries one driver's position and vehicle details; every parameter has a default, so Kotlin also
 * generates a no-argument constructor for code that builds it reflectively.
 */
package com.co.melrevio.model.retrofit

data class LocationDriverResponse(
    var ClientId: String? = "",
    var Distance: String? = "",
    var HashTableId: String? = "",
    var Heading: Int = 0,
    var IsAvailable: Boolean? = false,
    var LastLocationWKT: String? = "",
    var LastUpdate: String? = "",
    var Latitude: Double? = 0.0,
    var Longitude: Double? = 0.0,
    var MobileId: String? = "",
    var Plate: String? = "",
    var Restriction: String? = "",
    var TaxiVehicleId: String? = "",
    var TimeUTC: String? = "",
    var TotalServices: String? = "",
    var VehicleType: String? = "",
    var VehicleYear: String? = ""
)
