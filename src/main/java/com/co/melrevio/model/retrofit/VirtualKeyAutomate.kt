/*
 * Holds two Boolean flags read from the keys LOCK_UNLOCK_DOORS_RANGE_METERS and
 * MOTOR_ON_OFF_RANGE_METERS, and each flag is false when no value is given.
 */
package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

data class VirtualKeyAutomate (
        @SerializedName("LOCK_UNLOCK_DOORS_RANGE_METERS")
        var lockUnlockDoorsRange: Boolean = false,
        @SerializedName("MOTOR_ON_OFF_RANGE_METERS")
        var motorOnOffRangeMeters: Boolean = false
)
