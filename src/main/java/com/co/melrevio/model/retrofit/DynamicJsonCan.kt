/*
 * Holds three non-null strings named CAM0 through CAM2.
 */
package com.co.melrevio.model.retrofit

data class DynamicJsonCan (
    val CAM0: String,
    val CAM1: String,
    val CAM2: String
)
