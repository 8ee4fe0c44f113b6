package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

/**
 * Both ids default to 0 when not set, and 0 is sent as is.
 */
class OUserPush {

    //ID NOTIFICADOR
    @SerializedName("SenderId")
    var senderId: Int = 0

    //ID DE USUARIO
    @SerializedName("UserId")
    var userId: Int = 0
}
