package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

/**
 * @SerializedName keeps the JSON keys; EncryptedData accepts any JSON shape.
 */
data class ResponseTravelsByDriver(
    @SerializedName("Code") val code: Int,
    @SerializedName("Desc") val desc: String,
    @SerializedName("DynamicJson") val dynamicJson: List<DynamicTravelsByDriver>,
    @SerializedName("EncryptedData") val encryptedData: Any
)
