/*
 * Gson maps only Code and Desc, without Err's nested DynamicJson.
 */
package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

data class Err2(
        @SerializedName("Code")
        var code: Int,
        @SerializedName("Desc")
        var desc: String
)
