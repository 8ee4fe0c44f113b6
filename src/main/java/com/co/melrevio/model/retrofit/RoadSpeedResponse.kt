/*
 * Gson maps the JSON keys Limit and Loc onto these fields.
 */
package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

data class RoadSpeedResponse(
    @SerializedName("Limit")
    var limit: Int,
    @SerializedName("Loc")
    var loc: String
)
