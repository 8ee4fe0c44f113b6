/*
 * Gson maps the JSON keys FileName, FileUrl, Type and DestinationRoute onto these fields; only
 * fileName can be reassigned after parsing.
 */
package com.co.melrevio.model.entities.editrack

import com.google.gson.annotations.SerializedName

data class GenericFile(
    @SerializedName("FileName") var fileName: String,
    @SerializedName("FileUrl") val fileUrl: String,
    @SerializedName("Type") val type: String,
    @SerializedName("DestinationRoute") val destinationRoute: String
)
