/*
 * Pairs an AuthObjX value with a required name string.
 */
package com.co.melrevio.model.retrofit

data class RequestZonesByName(
        val AuthObj :AuthObjX,
        val Name :String
)
