/*
 * Gson maps URLStreaming, URLStreamingAPP and DateInit; the date stays an unparsed string.
 */
package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

data class LastStreaming(
    @SerializedName("URLStreaming")
    var urlStreaming: String,
    @SerializedName("URLStreamingAPP")
    var urlStreamingAPP: String,
    @SerializedName("DateInit")
    var dateInit: String
)
