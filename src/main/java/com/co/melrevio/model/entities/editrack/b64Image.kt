/*
 * Gson-mapped image payload with a file name and Base64 content.
 */
package com.co.melrevio.model.entities.editrack

import com.google.gson.annotations.SerializedName

/**
 * Unlike b64File, there is no Type key and fileName needs a value.
 */
data class b64Image(
        @SerializedName("FileName") var fileName: String,
        @SerializedName("Base64") val base64: String
)
