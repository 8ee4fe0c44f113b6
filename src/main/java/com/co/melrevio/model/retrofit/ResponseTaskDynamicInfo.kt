package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

/**
 * @SerializedName gives the exact JSON keys.
 */
data class ResponseTaskDynamicInfo(
    @SerializedName("Code") val code: Int,
    @SerializedName("Desc") val desc: String,
    @SerializedName("DynamicJson") val dynamicJson: List<DynamicJsonCan>,
    @SerializedName("EncryptedData") val encryptedData: Any
)
