/*
 * Request to save a safe-parking spot; only the auth object and the nested oSafeParking reach
 * JSON.
 */
package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

class RequestSaveSafeParking (@SerializedName("AuthObj") val authObjX: AuthObjX, vehicleId:Long,
                              longitude:Double, latitude:Double, email:String){
    @SerializedName("oSafeParking")
    var oSafeParking = OSafeParking().apply {
        this.vehicleId = vehicleId
        this.longitude = longitude
        this.latitude = latitude
        this.email = email
    }
}
