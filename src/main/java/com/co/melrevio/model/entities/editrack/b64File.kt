/*
 * Gson-mapped file payload carrying a name, Base64 text and type.
 */
package com.co.melrevio.model.entities.editrack

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName maps to a capitalized JSON key; only fileName has a default.
 */
data class b64File(
        @SerializedName("FileName") var fileName: String = "",
        @SerializedName("Base64") val base64: String,
        @SerializedName("Type") val type: String
)
