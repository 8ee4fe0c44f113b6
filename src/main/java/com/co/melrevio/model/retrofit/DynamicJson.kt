/*
 * Gson maps the Distance and Geometry keys; distance stays a String.
 */
package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

data class DynamicJson (
    @SerializedName("Distance") val distance: String,
    @SerializedName("Geometry") val geometry: Geometry
)
