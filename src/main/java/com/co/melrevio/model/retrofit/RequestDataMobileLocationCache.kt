/*
 * Wraps a mutable list of integer mobile ids as its only field.
 */
package com.co.melrevio.model.retrofit

data class RequestDataMobileLocationCache(
    val MobileList: ArrayList<Int>
)
