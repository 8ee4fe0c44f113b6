package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

/**
 * Any field missing from the JSON stays null; check ErrField before using Token or Sign.
 */
class Authentication {

    @SerializedName("Err")
    var ErrField: Err? = null

    @SerializedName("ExpirationDate")
    var ExpirationDate: String? = null

    @SerializedName("Sign")
    var Sign: String? = null

    @SerializedName("Token")
    var Token: String? = null
}
