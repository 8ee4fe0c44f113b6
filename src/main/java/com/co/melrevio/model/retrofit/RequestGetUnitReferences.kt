/*
 * Wraps the auth object together with a single ODeviceUnit value.
 */
package com.co.melrevio.model.retrofit

data class RequestGetUnitReferences(
    val AuthObj: AuthObjX,
    val oDeviceUnit: ODeviceUnit
)
