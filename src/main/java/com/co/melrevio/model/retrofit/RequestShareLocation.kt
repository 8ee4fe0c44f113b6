/*
 * Location-sharing request; only the auth object and nested oSharedPosition are serialized, built
 * from constructor arguments.
 */
package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

class RequestShareLocation(@SerializedName("AuthObj") val authObjX: AuthObjX, plate:String,
                              emails:String, startDate:String, endDate:String){
    @SerializedName("oSharedPosition")
    var oSharedPosition = OSharedPosition().apply {
        // The plate argument lands in idPlates.
        this.idPlates = plate
        this.emails = emails
        this.startDate = startDate
        this.endDate = endDate
    }
}
