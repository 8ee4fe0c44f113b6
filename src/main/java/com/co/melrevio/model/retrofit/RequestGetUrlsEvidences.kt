/*
 * Plain class rather than data class, so no equals or copy; holds the auth object, a string
 * location ID and an integer mobile ID.
 */
package com.co.melrevio.model.retrofit

class RequestGetUrlsEvidences(
    val AuthObj: AuthObjX,
    val intLocID: String,
    val intMobileID: Int
)
