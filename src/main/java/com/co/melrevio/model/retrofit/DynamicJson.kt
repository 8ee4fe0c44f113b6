package com.co.melrevio.model.retrofit

/**
 * Distance is kept as a String, not a number.
 */
data class DynamicJson (
    val Distance: String,
    val Geometry: Geometry
)
