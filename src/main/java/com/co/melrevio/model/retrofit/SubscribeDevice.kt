/*
 * Wraps an optional platform object and an optional user object under the keys oPlatform and
 * oUser.
 */
package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

class SubscribeDevice {

    @SerializedName("oPlatform")
    var oPlatform: OPlatform? = null

    @SerializedName("oUser")
    var oUser: OUser? = null

}
