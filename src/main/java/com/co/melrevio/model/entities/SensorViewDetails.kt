/*
 * Pairs a name and two integer ids with a checked flag.
 */
package com.co.melrevio.model.entities

data class SensorViewDetails(var nameID: Int, var drawableID: Int, var name: String) {
    /**
     * It is declared in the body, so equals, hashCode, toString and copy ignore it, and copies
     * start unchecked.
     */
    var checked = false
}
