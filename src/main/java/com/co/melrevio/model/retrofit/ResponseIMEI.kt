/*
 * Maps a reply whose DynamicJson holds person, seller and mobile IDs; both it and EncryptedData
 * may be null.
 */
package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

data class ResponseIMEI(
        @SerializedName("Code") val code: Int,
        @SerializedName("Desc") val desc: String,
        @SerializedName("DynamicJson") val dynamicJson: ResponseDynamicJson?,
        @SerializedName("EncryptedData") val encryptedData: String?
)
