/*
 * Maps the JSON keys ETA and N onto nullable read-only strings.
 */
package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

data class NP(
    @SerializedName("ETA") val eta: String?,
    @SerializedName("N") val n: String?
)
