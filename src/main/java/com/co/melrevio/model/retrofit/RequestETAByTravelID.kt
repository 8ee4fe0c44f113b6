/*
 * Pairs an AuthObjX with a numeric travel id and a trip-confirmation flag.
 */
package com.co.melrevio.model.retrofit

data class RequestETAByTravelID(
    val AuthObj: AuthObjX,
    val intTravelID: Int,
    val bolConfirmTrip: Boolean
)
