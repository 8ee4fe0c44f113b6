/*
 * Two independent search flags: byVehicle starts true, byFleet false.
 */
package com.co.melrevio.model.entities

data class DataSearchBy(
    var byVehicle:Boolean = true,
    var byFleet:Boolean = false
)
