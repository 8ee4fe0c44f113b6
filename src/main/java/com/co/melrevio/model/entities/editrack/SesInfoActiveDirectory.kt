/*
 * Holds session ids, a user name, LatLng text and AccessControl integers.
 */
package com.co.melrevio.model.entities.editrack

/**
 * LatLng stays one String here and is not split into numbers.
 */
data class SesInfoActiveDirectory(
    val SID: Int,
    val LNG: Int,
    val PID: Int,
    val UID: Int,
    val MSUID: String,
    val LatLng: String,
    val UNAME: String,
    val AccessControl: List<Int>
)
