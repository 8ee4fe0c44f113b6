package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

/**
 * The user part of SubscribeDevice: the push token and who owns it.
 */
class OUser {
    /**
     * Keys match the server's JSON names. Missing keys leave token null and the ids 0.
     */
    @SerializedName("Token")
    var token: String? = null

    @SerializedName("UserId")
    var userId: Int = 0

    @SerializedName("UserType")
    var userType: Int = 0
}
