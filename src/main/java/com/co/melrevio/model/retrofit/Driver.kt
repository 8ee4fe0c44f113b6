/*
 * Holds one driver entry read through Gson.
 */
package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps capitalized JSON keys onto camelCase properties. Every field is nullable, so
 * a missing key leaves null.
 */
data class Driver (
    @SerializedName("ID") val id:Int?,
    @SerializedName("Name") val name:String?,
    @SerializedName("Phone") val phone:String?,
    @SerializedName("Point") val point:String?,
    @SerializedName("PointID") val pointID:String?,
    @SerializedName("Sequence") val sequence:Int?,
    @SerializedName("Identification") val identification: String?
)
