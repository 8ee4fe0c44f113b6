package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

// @SerializedName gives the JSON keys used by Gson
data class Load(
        @SerializedName("DK") val dk: String?,
        @SerializedName("D") val d: String?,
        @SerializedName("C") val c: String?,
        @SerializedName("S") val s: Int?,
        @SerializedName("P") val p: String?
)
