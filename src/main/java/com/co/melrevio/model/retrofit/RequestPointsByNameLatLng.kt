/*
 * Points query carrying a name, which defaults to empty, and four nullable coordinates alongside
 * the auth object.
 */
package com.co.melrevio.model.retrofit

data class RequestPointsByNameLatLng(val AuthObj: AuthObjX, val Name: String = "",
                            val dblLat1: Double?,
                            val dblLat2: Double?,
                            val dblLng1: Double?,
                            val dblLng2: Double?)
