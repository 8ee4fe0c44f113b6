/*
 * Mutable green, yellow and red counts plus complete and failed flags.
 */
package com.co.melrevio.model.entities

data class DataChartValues(
    var green: Int = 0,
    var yellow: Int = 0,
    var red: Int = 0,
    var complete: Boolean = false,
    var failed: Boolean = false
)
