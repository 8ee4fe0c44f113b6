/*
 * Holds seven strings and two Int values, all declared non-null.
 */
package com.co.melrevio.model.retrofit

data class DynamicHSEQTTravelID(
    val D:String,
    val T: String,
    val A: String,
    val B:String,
    val S:String,
    val TW:String,
    val IDLE:Int,
    val SA:Int,
    val TM:String
)
