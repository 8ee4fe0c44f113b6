/*
 * Request body that pairs an AuthObjX with the integer intTravelID, keyed by property names.
 */
package com.co.melrevio.model.retrofit

data class RequestDataByTravelID(

    val AuthObj: AuthObjX,
    val intTravelID: Int

)
