/*
 * Holds an ETA string and a message alongside two other values, all nullable.
 */
package com.co.melrevio.model.retrofit

data class DynamicETAByTravel(
    val ETA:String?,
    val D:String?,
    val NP: NP?,
    val MSG:String?
)
