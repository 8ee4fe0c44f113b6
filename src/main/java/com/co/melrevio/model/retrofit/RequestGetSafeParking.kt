/*
 * Gson writes these fields under the keys AuthObj and intMobileID, whatever the Kotlin property
 * names; the mobile ID is a mutable Long.
 */
package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

class RequestGetSafeParking(
    @SerializedName("AuthObj")
    val authObjX: AuthObjX,
    @SerializedName("intMobileID")
    var intMobileID: Long
)
