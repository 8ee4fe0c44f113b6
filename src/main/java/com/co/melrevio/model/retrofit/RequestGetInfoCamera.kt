/*
 * Bundles the auth object with a mobile ID and a device ID, both carried as strings.
 */
package com.co.melrevio.model.retrofit

data class RequestGetInfoCamera(
    val AuthObj: AuthObjX,
    val intMobileID: String,
    val intDeviceID: String
)
