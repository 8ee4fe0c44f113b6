/*
 * Request body wrapping one AuthObjX; @SerializedName writes the property authObj under the key
 * AuthObj.
 */
package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

data class RequestAllPolicies(

    @SerializedName("AuthObj")
    val authObj: AuthObjX
)
