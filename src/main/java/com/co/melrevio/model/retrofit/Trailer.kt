package com.co.melrevio.model.retrofit

/**
 * Property names match the JSON keys exactly, since no SerializedName is given; every field is
 * nullable.
 */
data class Trailer(
        val ID: Int?,
        val Type: String?,
        val Plate: String?
)
