package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

/**
 * @SerializedName gives the JSON keys; all three may be null when absent.
 */
data class QuerytDriver(
    @SerializedName("ID") val id: Int?, @SerializedName("Name") val name: String?, @SerializedName("Point") val point: String?
)
