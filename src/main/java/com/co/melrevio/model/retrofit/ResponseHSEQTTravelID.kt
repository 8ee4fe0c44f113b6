/*
 * Maps a reply with Code, Desc, travel data, and EncryptedData read as any JSON value.
 */
package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

data class ResponseHSEQTTravelID(
        @SerializedName("Code") val code: Int,
       @SerializedName("Desc") val desc: String,
       @SerializedName("DynamicJson") val dynamicJson: DynamicHSEQTTravelID,
        @SerializedName("EncryptedData") val encryptedData: Any
)
