/*
 * Holds the login reply: the token, its signature and expiry, and an Err status, all null when the
 * JSON lacks them.
 */
package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

class Authentication {

    @SerializedName("Err")
    var errField: Err? = null

    @SerializedName("ExpirationDate")
    var expirationDate: String? = null

    @SerializedName("Sign")
    var sign: String? = null

    @SerializedName("Token")
    var token: String? = null
}
