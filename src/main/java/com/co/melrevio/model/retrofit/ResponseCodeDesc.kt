/*
 * Gson maps Code and Desc here; the fields hold 0 and an empty string until filled.
 */
package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

class ResponseCodeDesc {

    @SerializedName("Code")
    var codeField:Int = 0
    @SerializedName("Desc")
    var descField:String = ""

}
