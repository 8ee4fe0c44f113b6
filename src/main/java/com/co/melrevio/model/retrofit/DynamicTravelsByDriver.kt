/*
 * Describes one travel record as Gson maps it from JSON: each property reads the capitalized key
 * named in its @SerializedName, and nested objects such as Fuel, Points, Driver and Appointment
 * are parsed into their own classes. Only fuel and points are declared non-null, and every other
 * property may arrive as null.
 */
package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

/**
 * Renaming a Kotlin property leaves parsing unchanged, but changing an annotation string changes
 * which JSON key fills it; keys are matched exactly, so QuerytDriver must keep its spelling.
 */
data class DynamicTravelsByDriver(
    @SerializedName("Code") val code: String?,
    @SerializedName("Origin") val origin: String?,
    @SerializedName("Destiny") val destiny: String?,
    @SerializedName("ETA") val eta: String?,
    @SerializedName("Status") val status: String?,
    @SerializedName("Fuel") val fuel: List<Fuel>,
    @SerializedName("EDS") val eds: String?,
    @SerializedName("DIni") val dIni: String?,
    @SerializedName("DEnd") val dEnd: String?,
    @SerializedName("ItineraryID") val itineraryID: Int?,
    @SerializedName("JOWID") val jowid: Int?,
    @SerializedName("Points") val points: List<Points>,
    @SerializedName("Drivers") val drivers: List<Driver>?,
    @SerializedName("Route") val route: String?,
    @SerializedName("NP") val np: NP?,
    @SerializedName("Trailer") val trailer: Trailer?,
    @SerializedName("Mobile") val mobile: Mobile?,
    @SerializedName("StatusID") val statusID: Int?,
    @SerializedName("OperationStatus") val operationStatus: String?,
    @SerializedName("OperationStatusID") val operationStatusID: Int?,
    @SerializedName("TypeDestination") val typeDestination: Int?,
    @SerializedName("Product") val product: String?,
    @SerializedName("Appointments") val appointments: Appointment?,
    @SerializedName("CurrentDriver") val currentDriver: CurrentDriver?,
    @SerializedName("QuerytDriver") val querytDriver: QuerytDriver?
)
