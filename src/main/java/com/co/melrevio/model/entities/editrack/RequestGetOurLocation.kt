/*
 * Pairs an AuthObjX with a latitude and longitude.
 */
package com.co.melrevio.model.entities.editrack

import com.co.melrevio.model.retrofit.AuthObjX

/**
 * Despite the int prefix, both coordinates are Double values.
 */
data class RequestGetOurLocation(
        val AuthObj: AuthObjX,
        val intLatitude: Double,
        val intLongitude: Double
)
