/*
 * Holds the token fields, plus a Device value that defaults when omitted.
 */
package com.co.melrevio.model.retrofit

data class AuthObjX(
    val ExpirationDate: String,
    val Sign: String,
    val Token: String,
    var Device: String=""
)
