package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

/**
 * @SerializedName gives the exact JSON keys; DynamicJson holds one object, not a list.
 */
data class ResponseTechnicianDetails(
    @SerializedName("Code") val code: Int,
    @SerializedName("Desc") val desc: String,
    @SerializedName("DynamicJson") val dynamicJson: TechnicianDetail
)
