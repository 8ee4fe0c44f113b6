/*
 * Immutable driver record holding proID, a Per_ID string and a name.
 */
package com.co.melrevio.model.entities.editrack

data class DriverData (
    val proID: Int,
    val Per_ID: String,
    val name: String
)
