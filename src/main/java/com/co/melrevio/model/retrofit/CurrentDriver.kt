/*
 * Holds the driver's ID and name; either is null when the key is absent.
 */
package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

data class CurrentDriver(
    @SerializedName("ID") val id: Int?,
    @SerializedName("Name") val name: String?
)
