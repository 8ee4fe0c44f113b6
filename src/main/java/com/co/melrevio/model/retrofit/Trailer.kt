package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

/**
 * @SerializedName gives the exact JSON keys; every field is
 * nullable.
 */
data class Trailer(
        @SerializedName("ID") val id: Int?,
        @SerializedName("Type") val type: String?,
        @SerializedName("Plate") val plate: String?
)
