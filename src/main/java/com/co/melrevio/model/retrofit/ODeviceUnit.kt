/*
 * Holds a single required, read-only integer UnitID with no default value.
 */
package com.co.melrevio.model.retrofit

data class ODeviceUnit(
    val UnitID: Int,
)
