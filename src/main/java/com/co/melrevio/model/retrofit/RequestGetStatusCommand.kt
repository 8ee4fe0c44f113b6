/*
 * Holds the auth object together with a mobile ID kept as a string.
 */
package com.co.melrevio.model.retrofit

data class RequestGetStatusCommand(
    val AuthObj: AuthObjX,
    val intMobileId: String
)
