/*
 * Pairs the auth object with an IMEI that is passed as a string.
 */
package com.co.melrevio.model.retrofit

data class RequestIMEIInfo(
    val AuthObj: AuthObjX,
    val strIMEI: String
)
