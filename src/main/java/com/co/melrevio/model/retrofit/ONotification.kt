package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

/**
 * SerializedName fixes the JSON keys, so renaming these properties doesn't change the wire format.
 */
class ONotification {
    @SerializedName("PushType")
    var PushType = 0

    @SerializedName("ObjectString")
    var ObjectString = ""

    @SerializedName("DefaultString")
    var DefaultString = ""
}
