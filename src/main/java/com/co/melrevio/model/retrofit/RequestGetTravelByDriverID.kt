/*
 * Pairs the auth object with an integer driver ID and nothing else.
 */
package com.co.melrevio.model.retrofit

data class RequestGetTravelByDriverID(
    val AuthObj: AuthObjX,
    val intDriverID: Int
)
