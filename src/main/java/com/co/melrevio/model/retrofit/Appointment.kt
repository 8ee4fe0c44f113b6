/*
 * Holds the optional Load entries for loading and unloading in a reply.
 */
package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

data class Appointment(
    @SerializedName("Load") val load: Load?,
    @SerializedName("UnLoading") val unLoading: Load?
)
