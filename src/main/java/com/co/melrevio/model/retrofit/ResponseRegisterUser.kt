package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

/**
 * @SerializedName keeps the exact JSON keys, which start with capitals.
 */
data class ResponseRegisterUser(
    @SerializedName("Code") val code: Int,
    @SerializedName("Desc") val desc: String,
    @SerializedName("DynamicJson") val dynamicJson: ResponseDynamicJson?,
    @SerializedName("EncryptedData") val encryptedData: String?
)
