/*
 * Carries the auth object, a plate, and start and end dates, all as strings.
 */
package com.co.melrevio.model.retrofit

class RequestJourneyByMobileID(
    val AuthObj : AuthObjX,
    val sPlate : String,
    val  sStartDate : String,
    val sEndDate : String
)
