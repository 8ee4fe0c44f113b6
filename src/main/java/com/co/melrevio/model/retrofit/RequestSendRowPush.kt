/*
 * Push-notification request bundling platform, user and notification objects; no auth object is
 * included.
 */
package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

class RequestSendRowPush(oPlatform: OPlatform,
                         oUser: OUserPush,
                         oNotification: ONotification) {
    /**
     * Nullable, so callers may set them to null after construction.
     */
    @SerializedName("oPlatform")
    var oPlatform: OPlatform? = oPlatform
    @SerializedName("oUser")
    var oUser: OUserPush? = oUser
    @SerializedName("oNotification")
    var oNotification: ONotification? = oNotification
}
