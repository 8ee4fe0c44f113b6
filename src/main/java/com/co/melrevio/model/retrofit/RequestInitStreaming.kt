/*
 * Combines the auth object, string mobile and device IDs, and an integer camera number.
 */
package com.co.melrevio.model.retrofit

data class RequestInitStreaming(
    val AuthObj: AuthObjX,
    val intMobileID: String,
    val intNumCam: Int,
    val intDeviceID: String
)
