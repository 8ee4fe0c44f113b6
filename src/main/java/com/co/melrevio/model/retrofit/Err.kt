/*
 * Gson maps the Code, Desc and DynamicJson keys onto an error object.
 */
package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

class Err(
    @SerializedName("Code")
    var codeField: Int,
    @SerializedName("Desc")
    var descField: String,
    @SerializedName("DynamicJson")
    var dynamicJson: DynamicJson
) {
    override fun toString(): String {
        // Every value, even the Int code, is quoted; dynamicJson uses its toString.
        return "{" +
                "\"codeField\":\"$codeField\"," +
                "\"descField\":\"$descField\"," +
                "\"dynamicJson\":\"$dynamicJson\"" +
                "}"
    }
}
