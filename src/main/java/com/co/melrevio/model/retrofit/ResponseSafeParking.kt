/*
 * Gson-mapped response holding Code, Desc and an optional SafeParkingDetails under DynamicJson,
 * which may be null.
 */
package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

data class ResponseSafeParking(
    @SerializedName("Code")
    var codeField: Int,
    @SerializedName("Desc")
    var descField: String,
    @SerializedName("DynamicJson")
    var dynamicJson: SafeParkingDetails?
)
