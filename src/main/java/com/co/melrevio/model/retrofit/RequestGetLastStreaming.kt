/*
 * Pairs the auth object with a string mobile ID and an integer camera number.
 */
package com.co.melrevio.model.retrofit

data class RequestGetLastStreaming(
    val AuthObj: AuthObjX,
    val intMobileID: String,
    val intNumCam: Int
)
