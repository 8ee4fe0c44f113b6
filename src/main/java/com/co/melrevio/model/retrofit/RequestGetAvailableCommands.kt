/*
 * Pairs an AuthObjX with a string mobile id and a filter string.
 */
package com.co.melrevio.model.retrofit

data class RequestGetAvailableCommands(
    val AuthObj: AuthObjX,
    val intMobileId: String,
    val strFilter: String
)
