/*
 * Gson fills this user, email and date-range record from uppercase JSON keys; dates stay plain
 * strings, empty by default.
 */
package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

data class VirtualKeyShared(
    @SerializedName("USER") var user:String = "",
    @SerializedName("EMAIL") var email:String = "",
    @SerializedName("DATE_INIT") var dateInit:String = "",
    @SerializedName("DATE_END") var dateEnd:String = ""
)
