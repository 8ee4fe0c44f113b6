/*
 * Holds only an optional AuthObjX, which is mutable and null unless given.
 */
package com.co.melrevio.model.retrofit

data class RequestDataMobileStatus(
    var AuthObj: AuthObjX? = null
)
