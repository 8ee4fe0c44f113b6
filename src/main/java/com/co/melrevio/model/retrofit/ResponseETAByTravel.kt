/*
 * Maps a reply whose DynamicJson holds ETA data and whose EncryptedData may be any JSON value.
 */
package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

data class ResponseETAByTravel(
        @SerializedName("Code") val code :Int,
        @SerializedName("Desc") val desc :String,
        @SerializedName("DynamicJson") val dynamicJson :DynamicETAByTravel,
        @SerializedName("EncryptedData") val encryptedData :Any
)
