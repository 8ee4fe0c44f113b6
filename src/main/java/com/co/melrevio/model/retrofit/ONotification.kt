/*
 * Mutable holder mapping the keys PushType, ObjectString and DefaultString, with non-null defaults
 * until assigned.
 */
package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

class ONotification {
    @SerializedName("PushType")
    var pushType = 0

    @SerializedName("ObjectString")
    var objectString = ""

    @SerializedName("DefaultString")
    var defaultString = ""
}
