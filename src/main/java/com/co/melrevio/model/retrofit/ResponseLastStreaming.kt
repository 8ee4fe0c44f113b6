/*
 * Holds a last-streaming response that Gson fills from the Code, Desc and DynamicJson keys. The
 * payload may be null.
 */
package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

data class ResponseLastStreaming(
    @SerializedName("Code")
    var codeField: Int,
    @SerializedName("Desc")
    var descField: String,

    @SerializedName("DynamicJson")
    var dynamicJson: LastStreaming?
)
