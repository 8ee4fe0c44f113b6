/*
 * Gson maps the Type and URL keys onto type and url.
 */
package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

data class InfoCamera(
        @SerializedName("Type")
        var type: String,
        @SerializedName("URL")
        var url: String
)
