/*
 * Pairs the auth object with an objLocReporter for location reporting.
 */
package com.co.melrevio.model.retrofit

data class RequestSendLocation(val AuthObj: AuthObjX, val objLocReporter: objLocReporter)
