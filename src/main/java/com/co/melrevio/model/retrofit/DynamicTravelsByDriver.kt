package com.co.melrevio.model.retrofit

data class DynamicTravelsByDriver(
    val Code: String?,
    val Origin: String?,
    val Destiny: String?,
    val ETA: String?,
    val Status: String?,
    val Fuel: List<Fuel>,
    val EDS: String?,
    val DIni: String?,
    val DEnd: String?,
    val ItineraryID: Int?,
    val JOWID: Int?,
    val Points: List<Points>,
    val Drivers: List<Driver>?,
    val Route: String?,
    val NP: NP?,
    val Trailer: Trailer?,
    val Mobile: Mobile?,
    val StatusID: Int?,
    val OperationStatus: String?,
    val OperationStatusID: Int?,
    val TypeDestination: Int?,
    val Product: String?,
    val Appointments: Appointment?,
    val CurrentDriver: CurrentDriver?,
    val QuerytDriver: QuerytDriver?
)
