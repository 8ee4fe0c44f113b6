/*
 * Mutable position, key and value triple, defaulting to 0 and empty strings.
 */
package com.co.melrevio.model.entities.editrack

data class ControlStatus (
    var cPos: Int = 0,
    var cKey: String = "",
    var cValue: String = "",
)
