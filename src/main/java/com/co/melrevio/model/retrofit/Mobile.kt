/*
 * Maps the JSON keys ID, Plate, Type and Ope onto nullable read-only properties.
 */
package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

data class Mobile(
    @SerializedName("ID") val id: Int?,
    @SerializedName("Plate") val plate: String?,
    @SerializedName("Type") val type: String?,
    @SerializedName("Ope") val ope: String?
)
