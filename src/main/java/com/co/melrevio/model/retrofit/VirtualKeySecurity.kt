/*
 * Gson maps two uppercase JSON keys onto these flags; missing keys leave them false.
 */
package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

data class VirtualKeySecurity(
    @SerializedName("AUTO_LOCK_DOORS") var autoLockDoors:Boolean = false,
    @SerializedName("AUTOMATIC_IGNITION") var automaticIgnition:Boolean = false
)
