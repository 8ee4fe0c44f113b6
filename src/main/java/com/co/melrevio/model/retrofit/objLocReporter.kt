/*
 * Holds one location report, with position, speed, course, GPS-quality, I/O-status, date and
 * identifier fields, all mutable and defaulting to zero or empty.
 */
package com.co.melrevio.model.retrofit

/**
 * Since every parameter has a default, objLocReporter() needs no arguments, and equality,
 * hashCode, copy and toString cover all these fields.
 */
data class objLocReporter(
    var dbAltitude: Double = 0.0,
    var dbBatteryLevel: Float = 0.0F,
    var dbLatitude: Double = 0.0,
    var dbLongitude: Double = 0.0,
    var dbOdometer: Float = 0.0F,
    var dbSpeed: Double = 0.0,
    var intCourse: Int = 0,
    var intEvent: Int = 0,
    var intGpsDate: Int = 0,
    var intGpsFix: Int = 0,
    var intHDOP: Int = 0,
    var intInputStatus: Int = 0,
    var intMsgSequence: Int = 0,
    var intOutputStatus: Int = 0,
    var intSatellites: Int = 0,
    var intServerDate: Int = 0,
    var strAlias: String = "",
    var strDriverID: String = "",
    var strGenericData: String = "",
    var strGpsID: String = "",
    var strLocation: String = "",
    var strVersion: String = ""
) {
}
