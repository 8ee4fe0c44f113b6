package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

/**
 * @SerializedName gives the exact JSON keys; DynamicJson is a single object.
 */
data class ResponseUrlsEvidences(
    @SerializedName("Code") val code: Int,
    @SerializedName("Desc") val desc: String,
    @SerializedName("DynamicJson") val dynamicJson: DynamicJsonX
)
